package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.NoticeFragment;

/**
 * Notice tile: shows NoticeFragment, which brings its own toolbar and bottom navigation.
 */
public class NoticceActivity extends FragmentHostActivity {

    @Override
    protected Fragment fragment() {
        return new NoticeFragment();
    }
}
