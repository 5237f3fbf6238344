/*
 * Shows the rating screen by inflating activity_rating_app and nothing more. The toolbar, list,
 * progress, no-data and session fields declared here are not assigned anywhere in this class, so
 * they keep their null defaults.
 */
package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.NoticeDetailAdapter;

public class RatingApp extends AppCompatActivity {

    TextView txt_title;
    Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private View rootView,loadMoreFooter;
    private RecyclerView otherRecyclerView;
    private NoticeDetailAdapter otherRecycleViewAdapter;
    private GridLayoutManager manager;
    private BottomNavigationView navigation;
    private ProgressBar progressBar;

    String SAVE_IsPassChange;
    String UserName;
    String USER_ID;
    String SESSION_ID;
    String CURRENT_CLID_SELECTEDSS;
    String NewsId;

    private String index;

    LinearLayout lnr_no_data;




    /**
     * onCreate only sets the content view. No network request, preference read or adapter setup
     * happens here, so whatever the layout shows is static.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_app);

    }



}
