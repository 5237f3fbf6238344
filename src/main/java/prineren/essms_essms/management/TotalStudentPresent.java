/*
 * Shows a scrolling list of present students: onCreate inflates its layout, titles the header
 * "Total Present", colours the toolbar and binds a PresentStudentAdapter, built from
 * StudentEventOccurData.getData(), to a vertical RecyclerView.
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
import prineren.essms_essms.adapter.PresentStudentAdapter;

public class TotalStudentPresent extends AppCompatActivity {

    private RecyclerView recyclerView;
    private View parent_view;
    private View rootView;
    Toolbar toolbar;
    TextView txt_title;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because each findViewById below searches this inflated layout and would
        // return null without it.
        setContentView(R.layout.activity_total_student_present);

        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Total Present");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // parseColor turns the "#RRGGBB" string into an opaque ARGB int and throws
        // IllegalArgumentException if the string is malformed.
        toolbar.setBackgroundColor(Color.parseColor("#ff8800"));
        parent_view = findViewById(android.R.id.content);
        // The adapter gets whatever getData() returns at creation time; later changes to that data
        // are not reloaded by this method.
        PresentStudentAdapter recyclerAdapter = new PresentStudentAdapter(StudentEventOccurData.getData());
        // reverseLayout is false, so the first item of the data appears at the top.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(TotalStudentPresent.this,RecyclerView.VERTICAL,false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(recyclerAdapter);
    }

}
