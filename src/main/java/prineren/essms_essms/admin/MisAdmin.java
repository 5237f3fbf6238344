/*
 * Acts as the admin menu screen: two tappable panels in activity_mis_admin each start another
 * admin activity. The visitor_details panel opens VistorAdmin and the students panel opens
 * StudentsAdmin; nothing is passed in the intents, so each target loads its own data.
 */
package prineren.essms_essms.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import prineren.essms_essms.R;

public class MisAdmin extends AppCompatActivity {
    LinearLayout visitor_details,students;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_admin);

        // Both listeners must be attached after setContentView, because findViewById returns views
        // only from the inflated layout.
        visitor_details = (LinearLayout) findViewById(R.id.visitor_details);
        visitor_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MisAdmin.this,VistorAdmin.class);
                startActivity(intent);
            }
        });

        students = (LinearLayout) findViewById(R.id.students);
        students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MisAdmin.this,StudentsAdmin.class);
                startActivity(intent);
            }
        });
    }
}
