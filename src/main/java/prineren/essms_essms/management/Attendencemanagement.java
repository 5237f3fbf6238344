/*
 * Activity that only inflates the attendance layout and sets its header text.
 */
package prineren.essms_essms.management;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import prineren.essms_essms.R;

public class Attendencemanagement extends AppCompatActivity {

    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendencemanagement);


        // The header uses id notice, as the other screens here do for their titles.
        txt_title = (TextView) findViewById(R.id.notice);
        txt_title.setText("Attendeance");
    }
}
