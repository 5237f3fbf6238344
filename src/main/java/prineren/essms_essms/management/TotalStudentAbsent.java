/*
 * Shows a scrolling list of absent students: onCreate inflates the layout, sets the header text
 * and toolbar colour, then passes the rows from StudentEventOccurDataAbsent.getData() through an
 * AbsentStudentAdapter into a vertical RecyclerView.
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
import prineren.essms_essms.adapter.AbsentStudentAdapter;

public class TotalStudentAbsent extends AppCompatActivity {

    private RecyclerView recyclerView;
    private View parent_view;
    private View rootView;
    Toolbar toolbar;
    TextView txt_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups return null and
        // setText below throws.
        setContentView(R.layout.activity_total_student_absent);

        parent_view = findViewById(android.R.id.content);
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Total Absent");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#ff8800"));
        // getData() is called only once here, so the list shows the data as it stands when this
        // screen is created.
        AbsentStudentAdapter recyclerAdapter = new AbsentStudentAdapter(StudentEventOccurDataAbsent.getData());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TotalStudentAbsent.this,RecyclerView.VERTICAL,false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Without a layout manager the RecyclerView lays out no rows; this one stacks them top to
        // bottom.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
    }
}
