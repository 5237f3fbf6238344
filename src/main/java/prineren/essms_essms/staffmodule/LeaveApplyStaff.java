/*
 * Shows the leave application form and lets two checkboxes reshape it by swapping panel
 * visibility. Checking the half-day box shows first_secondhalf and hides leave_upto_apply, and
 * unchecking reverses this. The leave_upto box does the same with todatechecked and
 * hole_halfdayvis. The two toggles act on separate panels and do not affect each other, and the
 * starting visibility of all four panels comes from the layout.
 */
package prineren.essms_essms.staffmodule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import prineren.essms_essms.R;

public class LeaveApplyStaff extends AppCompatActivity {

    LinearLayout first_secondhalf;
    LinearLayout leave_upto_apply;
    LinearLayout hole_halfdayvis;
    LinearLayout todatechecked;
    CheckBox haldday_leave,leave_upto;
    Toolbar toolbar;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.activity_leave_apply_staff);
        leave_upto_apply = (LinearLayout) findViewById(R.id.leave_upto_apply);
        hole_halfdayvis = (LinearLayout) findViewById(R.id.hole_halfdayvis);
        ImageView main_pageicon = (ImageView) findViewById(R.id.hambrge_menue_id);
        main_pageicon.setImageDrawable(getApplication().getResources().getDrawable(
                R.drawable.leavenewo));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#B388FF"));
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Leave Apply");
        first_secondhalf = (LinearLayout) findViewById(R.id.first_secondhalf);
        leave_upto = (CheckBox) findViewById(R.id.leave_upto);
        todatechecked = (LinearLayout) findViewById(R.id.todatechecked);
        ((CheckBox) findViewById(R.id.haldday_leave)).setOnClickListener(new View.OnClickListener() {
            // A CheckBox flips its checked state before its click listener runs, so isChecked here
            // is the state the user just chose.
            public void onClick(final View v) {
                if (((CheckBox) v).isChecked()) {
                    first_secondhalf.setVisibility(View.VISIBLE);
                    leave_upto_apply.setVisibility(View.GONE);
                } else {
                    first_secondhalf.setVisibility(View.GONE);
                    leave_upto_apply.setVisibility(View.VISIBLE);                }

            }
        });
        leave_upto.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                if (((CheckBox) v).isChecked()) {
                    todatechecked.setVisibility(View.VISIBLE);
                    hole_halfdayvis.setVisibility(View.GONE);
                } else {
                    todatechecked.setVisibility(View.GONE);
                    hole_halfdayvis.setVisibility(View.VISIBLE);

                }

            }
        });
    }
}
