/*
 * Activity for the student continuous-absence screen. onCreate sets the title and an orange
 * toolbar, fills a spinner with day-count labels, and shows StudentEventOccurDataAbsent's
 * per-class rows in a vertical RecyclerView through an AbsentStudentAdapter. The activity is also
 * the spinner's selection listener.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.AbsentStudentAdapter;

public class StudentContinuesAblsent extends AppCompatActivity implements AdapterView.OnItemSelectedListener{
    /**
     * The spinner labels run from "3 Days" at index 0 to "10 Days" at index 7, and a selected
     * position maps straight to an index in this array.
     */
    String[] country = { "3 Days", "4 Days", "5 Days", "6 Days", "7 Days","8 Days","9 Days","10 Days"};
    Toolbar toolbar;
    TextView txt_title;
    private View parent_view,rootView;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, because findViewById returns null until
        // then.
        setContentView(R.layout.activity_student_continues_ablsent);
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Continues Absent");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#ff8800"));

        Spinner spin = (Spinner) findViewById(R.id.spinner);
        // The activity receives the spinner's selection callbacks through the two listener methods
        // at the end of the class.
        spin.setOnItemSelectedListener(this);
//Creating the ArrayAdapter instance having the day list
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,country);
        // The closed spinner uses simple_spinner_item, while the opened list uses this dropdown
        // layout.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(aa);
        parent_view = findViewById(android.R.id.content);
        // The absent-student rows are rebuilt on every onCreate, so a recreated activity starts
        // from the fixed data again.
        AbsentStudentAdapter adapters = new AbsentStudentAdapter(StudentEventOccurDataAbsent.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
