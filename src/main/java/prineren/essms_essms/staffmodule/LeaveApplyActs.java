package prineren.essms_essms.staffmodule;

import android.support.v4.app.Fragment;

import prineren.essms_essms.activity.FragmentHostActivity;

/**
 * Opened by the add buttons of the staff leave tabs: shows the leave form LeaveApplyFragment, which
 * brings its own toolbar and, once the leave is applied, starts MainActivity and finishes this host.
 */
public class LeaveApplyActs extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new LeaveApplyFragment();
    }
}
