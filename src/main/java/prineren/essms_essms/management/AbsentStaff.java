/*
 * Activity that shows a vertical list of absent-staff rows. onCreate inflates its layout, sets the
 * header text and a blue toolbar, then wraps the list from EventOccurDataAbsent.getData() in an
 * AbsentStaffAdapter and attaches it to the layout's RecyclerView.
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
import prineren.essms_essms.adapter.AbsentStaffAdapter;

public class AbsentStaff extends AppCompatActivity {

    TextView txt_title;
    Toolbar toolbar;
    private View parent_view;
    private View rootView;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absent_staff);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Total Absent");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would stop onCreate before the list is bound.
        toolbar.setBackgroundColor(Color.parseColor("#5996cd"));

        parent_view = findViewById(android.R.id.content);


        //Get data for absent staff
        AbsentStaffAdapter tca = new AbsentStaffAdapter(EventOccurDataAbsent.getData());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Without a layout manager RecyclerView lays out no rows; this one stacks them top to
        // bottom in adapter order.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(tca);


    }
}
