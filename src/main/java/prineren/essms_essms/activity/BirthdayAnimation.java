/*
 * Shows the selected student's name, read from the default shared preferences, over a GravView
 * animation. After about five seconds it opens MainActivity and closes itself. A background thread
 * does the waiting so the UI thread stays free to draw the animation.
 */
package prineren.essms_essms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;

import com.github.glomadrian.grav.GravView;

import prineren.essms_essms.MainActivity;
import prineren.essms_essms.R;

public class BirthdayAnimation extends AppCompatActivity {

    private Handler mHandler = new Handler();

    AppCompatTextView birthdaytext;
    String SAVE_CHILD_IDS;
    String SAVE_CHILD_NAME;
    String SAVE_CHILD_ClassSecs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_animation);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        SAVE_CHILD_IDS = sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN", "");
        Log.e("mybirthda",SAVE_CHILD_IDS);
        SAVE_CHILD_NAME = sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", "");
        SAVE_CHILD_ClassSecs = sharedPref.getString("CURRENT_CLID_SELECTED_LOGIN_ClassSec", "");
        birthdaytext = (AppCompatTextView) findViewById(R.id.birthdayname);
        birthdaytext.setText(SAVE_CHILD_NAME);
        GravView gravCircleOutside = (GravView) findViewById(R.id.grav);
        // Raises the animation view above its siblings in the same parent so the other views do
        // not cover it.
        gravCircleOutside.bringToFront();
        // The navigation step sits in the finally block, so it runs even if the sleep is
        // interrupted; an interrupt only shortens the wait.
        Thread t = new Thread() {
            public void run() {
                try {
                    sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                } finally {
                    // Not when the user has already left this screen.
                    if (!isFinishing()) {
                        Intent intent = new Intent(BirthdayAnimation.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish();
                    }
                }

            }

        };

        t.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
