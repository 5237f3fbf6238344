package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.AssignmentFragment;

/**
 * Assignment tile: shows AssignmentFragment, which brings its own header and bottom navigation.
 */
public class Assignment extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new AssignmentFragment();
    }
}
