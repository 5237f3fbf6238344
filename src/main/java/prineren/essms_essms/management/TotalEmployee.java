/*
 * Activity for the total-employee screen. In onCreate it sets the title and a blue toolbar, and
 * then shows TotalEventOccurData's rows in a vertical RecyclerView through a TotalStaffAdapter.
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
import prineren.essms_essms.adapter.TotalStaffAdapter;

public class TotalEmployee extends AppCompatActivity {
    Toolbar toolbar;
    TextView txt_title;
    private View parent_view,rootView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before any findViewById call, since those lookups return null
        // until it is set.
        setContentView(R.layout.activity_total_employee);
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Total Employee");
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // parseColor reads #RRGGBB and throws IllegalArgumentException on a string it cannot
        // parse.
        toolbar.setBackgroundColor(Color.parseColor("#5996cd"));
        parent_view = findViewById(android.R.id.content);
        // A new list comes from TotalEventOccurData on each create, so the rows are rebuilt when
        // the activity is recreated.
        TotalStaffAdapter adapters = new TotalStaffAdapter(TotalEventOccurData.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);
    }
}
