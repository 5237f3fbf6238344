package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.DiaryFragment;

/**
 * Diary tile: shows DiaryFragment, which brings its own toolbar and bottom navigation.
 */
public class DiaryActivity extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new DiaryFragment();
    }
}
