/*
 * Shows the splash layout and, after three seconds, opens EssmsUrlScreen. The delay runs on a
 * separate thread, so onCreate only starts that thread and returns while the main thread draws the
 * layout.
 */
package prineren.essms_essms.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class SplashActivity extends AppCompatActivity {
    String persmissionss;
    public ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Waits 3 seconds off the main thread. The finally block opens the school-code screen even
        // if the sleep is interrupted.
        Thread timerThread = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent = new Intent(SplashActivity.this, EssmsUrlScreen.class);
                    startActivity(intent);
                }
            }
        };
        // The thread is started once per onCreate, so if the activity is recreated, another timer
        // starts and launches the screen again.
        timerThread.start();
    }
    protected void onPause() {
        super.onPause();
    }
}
