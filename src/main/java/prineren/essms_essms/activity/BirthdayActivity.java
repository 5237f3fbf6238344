/*
 * Shows two tabs under the heading Birthday: position 0 is the classmates page and every other
 * position is the faculty page.
 */
package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.ClassMateBirthday;
import prineren.essms_essms.fragment.FacultyBirthday;

/**
 * Birthday tile: birthdays of the classmates and of the faculty.
 */
public class BirthdayActivity extends TabsActivity {

    public BirthdayActivity() {
        super("Birthday", "Classmates", "Faculty");
    }

    @Override
    protected Fragment page(int position) {
        return position == 0 ? new ClassMateBirthday() : new FacultyBirthday();
    }
}
