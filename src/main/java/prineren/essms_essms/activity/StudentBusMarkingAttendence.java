/*
 * Transport attendance screen that only sets up its toolbar: a pink background, the title text,
 * and the menu image swapped for the transport attendance icon. Tapping that icon opens
 * MainActivity. No data is loaded here.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

public class StudentBusMarkingAttendence extends AppCompatActivity {
   Toolbar toolbar;
    TextView txt_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_bus_marking_attendence);
        ImageView img_bus_attnd=(ImageView)findViewById(R.id.hambrge_menue_id);
        // The listener is attached before the icon is replaced. The order does not matter, because
        // the listener belongs to the view, not to its drawable.
        img_bus_attnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_bus=new Intent(StudentBusMarkingAttendence.this,MainActivity.class);
                startActivity(intent_bus);
            }
        });


        img_bus_attnd.setImageDrawable(this.getApplication().getResources().getDrawable(R.drawable.transportattendence));
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#F06292"));
        txt_title=(TextView)findViewById(R.id.notice);
        txt_title.setText("Transport Attendence");
    }
}
