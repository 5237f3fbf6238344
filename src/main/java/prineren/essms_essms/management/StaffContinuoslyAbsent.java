/*
 * Activity for the staff continuous-absence screen. onCreate fills a spinner with day-count labels
 * and shows EventOccurDataAbsent's rows in a vertical RecyclerView through an AbsentStaffAdapter.
 * The activity registers itself as the spinner's selection listener.
 */
package prineren.essms_essms.management;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import prineren.essms_essms.R;
import prineren.essms_essms.adapter.AbsentStaffAdapter;

public class StaffContinuoslyAbsent extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * The spinner labels, displayed in this order. The position passed to onItemSelected is an
     * index into this array: 0 is "3 Days" and 7 is "10 Days".
     */
    String[] country = { "3 Days", "4 Days", "5 Days", "6 Days", "7 Days","8 Days","9 Days","10 Days"};
    String[] country1 = { "3", "4", "5", "6", "7"};

    TextView txt_title;
    private View parent_view,rootView;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_continuosly_absent);

        Spinner spin = (Spinner) findViewById(R.id.spinner);
        // Because the activity implements OnItemSelectedListener, the spinner's selection
        // callbacks arrive at the two methods below.
        spin.setOnItemSelectedListener(this);
//Creating the ArrayAdapter instance having the day list
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,country);
        // simple_spinner_item draws the closed spinner, and this dropdown resource is used only
        // for the opened list.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(aa);

        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Continues Absent");
        parent_view = findViewById(android.R.id.content);
        // The adapter gets a new list built on every call, so the rows reset whenever the activity
        // is recreated.
        AbsentStaffAdapter adapters = new AbsentStaffAdapter(EventOccurDataAbsent.getData());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapters);

    }

    /**
     * position is the index of the chosen label in country; for example, choosing "5 Days" gives
     * 2.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Called when the spinner no longer has a selection, for example when its adapter becomes
     * empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
