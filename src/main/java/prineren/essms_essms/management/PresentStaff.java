/*
 * Activity for the present-staff screen. In onCreate it inflates its layout, sets the title and
 * the toolbar colour, and then attaches a PresentStaffAdapter over EventOccurData's rows to a
 * vertical RecyclerView.
 */
package prineren.essms_essms.management;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.PresentStaffAdapter;

public class PresentStaff extends AppCompatActivity{
    Toolbar toolbar;
    TextView txt_title;
    private View parent_view,rootView;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before every findViewById below, because those lookups return null until
        // the layout is inflated.
        setContentView(R.layout.activity_present_staff);
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Total Present");
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // parseColor accepts a #RRGGBB string like this one and throws IllegalArgumentException
        // for a string it cannot parse.
        toolbar.setBackgroundColor(Color.parseColor("#5996cd"));
        parent_view = findViewById(android.R.id.content);
        // A new list is fetched each time the activity is created, so the rows are rebuilt when it
        // is recreated, for example on rotation.
        PresentStaffAdapter adapters = new PresentStaffAdapter(EventOccurData.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);

    }
}
