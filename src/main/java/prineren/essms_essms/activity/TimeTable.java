package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.WeeklyTimeTableFragment;

/**
 * Time Table tile: shows WeeklyTimeTableFragment, which brings its own toolbar.
 */
public class TimeTable extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new WeeklyTimeTableFragment();
    }
}
