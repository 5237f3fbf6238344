/*
 * Screen that only inflates the activity_teacher_main layout on creation and adds no other
 * behaviour to AppCompatActivity.
 */
package prineren.essms_essms.Teacher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class TeacherMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);
    }
}
