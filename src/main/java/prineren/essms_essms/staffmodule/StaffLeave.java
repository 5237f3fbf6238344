package prineren.essms_essms.staffmodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

/**
 * Leave Apply tile (staff): shows TabLeaveApply, which brings its own toolbar and the "My Leave" and
 * "Leave Balance" tabs.
 */
public class StaffLeave extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new TabLeaveApply()).commit();
        }
    }
}
