/*
 * Shows the list of all students: onCreate sets the header text "Total Student", colours the
 * toolbar, and hands the rows from StudentEventOccurDataAll.getData() to an AllStudentAdapter
 * shown in a vertical RecyclerView.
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
import prineren.essms_essms.adapter.AllStudentAdapter;

public class TotalStudents extends AppCompatActivity {

    private RecyclerView recyclerView;
    private View parent_view;
   private View rootView;

    Toolbar toolbar;
    TextView txt_title;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before the view lookups; without it the header TextView is null and setText
        // fails.
        setContentView(R.layout.activity_total_students);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Total Student");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#ff8800"));
        parent_view = findViewById(android.R.id.content);
        // The data is read once when the activity is created; the adapter draws its rows from that
        // list.
        AllStudentAdapter recyclerAdapter = new AllStudentAdapter(StudentEventOccurDataAll.getData());
        // A vertical LinearLayoutManager with reverseLayout false lists the rows in data order
        // from top to bottom.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TotalStudents.this,RecyclerView.VERTICAL,false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
    }

}
