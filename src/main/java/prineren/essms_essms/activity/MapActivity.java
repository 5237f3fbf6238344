/*
 * Shows a web page of tracking data in a WebView, with a ten-second countdown drawn in a progress
 * bar and a text counter. onCreate finds the views and checks for Google Play services. It then
 * sets up and loads the WebView and starts the countdown. The timer's callbacks update the two
 * views kept in fields.
 */
package prineren.essms_essms.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import prineren.essms_essms.R;

public class MapActivity extends AppCompatActivity {
    ProgressBar progressBar;
    TextView textCounter;
    MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // get reference to the views
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        textCounter = (TextView) findViewById(R.id.counter);
  WebView  webView = (WebView) findViewById(R.id.webView1);


       // When the services are missing and the problem is user-resolvable, this shows a dialog
       // over the screen. The page still loads either way.
       isGooglePlayServicesAvailable();

        // WebView leaves JavaScript and DOM storage off by default, so they are turned on before
        // the page loads. A fixed mobile-browser user-agent string is then sent with each request.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");

        webView.loadUrl("https://www.drivool.com/track/vtschool.html?g=YOUR_GROUP_ID&k=YOUR_TRACKING_KEY&showonly=route1_sn@exampleschool.p28_1.p26.p13");
        startbutton();


    }


    public void startbutton() {

        progressBar.setProgress(100);
        // Counts down ten seconds in 500 ms steps, so onTick fires about twenty times before
        // onFinish.
        myCountDownTimer = new MyCountDownTimer(10000, 500);
        myCountDownTimer.start();
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textCounter.setText(String.valueOf(millisUntilFinished));
            // Maps the remaining milliseconds onto 0–100 by dividing by 100: 10000 ms gives 100,
            // and 7500 ms left gives 75.
            int progress = (int) (millisUntilFinished / 100);
            progressBar.setProgress(progress);
        }

        @Override
        public void onFinish() {
            textCounter.setText("");
            progressBar.setProgress(0);
        }
    }


    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int status = apiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
        if (status != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(status)) {
                // 2404 is the request code the dialog reports back with. False is returned whether
                // or not a dialog could be shown.
                apiAvailability.getErrorDialog(this, status, 2404).show();
            }
            return false;
        }
        return true;
    }
}
