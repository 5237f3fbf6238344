package prineren.essms_essms.staffmodule;

import android.support.v4.app.Fragment;

import prineren.essms_essms.activity.FragmentHostActivity;

/**
 * Leave Apply tile (staff): shows TabLeaveApply, which brings its own toolbar and the "My Leave" and
 * "Leave Balance" tabs.
 */
public class StaffLeave extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new TabLeaveApply();
    }
}
