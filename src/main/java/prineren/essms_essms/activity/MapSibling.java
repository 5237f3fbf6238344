/*
 * Shows a screen with one route button. Each tap builds a new CallLogin bound to this activity,
 * replacing the one held in the field, and calls its CallHomeScreen.
 */
package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.bradatec.carmineschoolbus.CallLogin;

import prineren.essms_essms.R;

public class MapSibling extends AppCompatActivity {
    CallLogin callLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_sibling);
        Button  btn = (Button) findViewById(R.id.btnroute);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callLogin = new CallLogin(MapSibling.this);
                callLogin.CallHomeScreen();
            }
        });



    }
}
