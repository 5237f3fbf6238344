/*
 * Shows the activity_students_admin layout and adds no behaviour or data loading of its own.
 */
package prineren.essms_essms.admin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class StudentsAdmin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_admin);
    }
}
