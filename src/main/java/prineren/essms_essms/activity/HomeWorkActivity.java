package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.HomeWorkFragment;

/**
 * Homework tile: shows HomeWorkFragment, which brings its own toolbar and bottom navigation.
 */
public class HomeWorkActivity extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new HomeWorkFragment();
    }
}
