/*
 * Displays the activity_leave_apply_fab layout; no data is loaded and no listeners are set in this
 * class.
 */
package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class LeaveApplyFab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply_fab);
    }
}
