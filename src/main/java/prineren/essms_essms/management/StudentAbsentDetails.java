/*
 * Activity that only inflates activity_student_absent_details in onCreate. It reads no data and
 * sets up no views.
 */
package prineren.essms_essms.management;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class StudentAbsentDetails extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_absent_details);
    }
}
