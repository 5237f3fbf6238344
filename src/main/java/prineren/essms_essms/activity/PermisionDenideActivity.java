/*
 * Shows the permission-denied screen; the bt_close button opens AttendenceMarkeTeacher. finish is
 * not called, so this screen stays on the back stack beneath the one it opens.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import prineren.essms_essms.R;

public class PermisionDenideActivity extends AppCompatActivity {


    AppCompatButton lyt_action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permision_denide);

        lyt_action = (AppCompatButton) findViewById(R.id.bt_close);

        lyt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PermisionDenideActivity.this, AttendenceMarkeTeacher.class);
                startActivity(intent);
            }
        });

    }
}
