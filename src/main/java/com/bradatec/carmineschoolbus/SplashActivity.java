/*
 * Decides where each launch goes based on the stored login state. A user who is logged in and
 * OTP-verified either goes straight to home, or first has the student list fetched again when the
 * helper allows a new request or no active student is stored. The fetched list is cached, and the
 * first student is selected if none is selected yet. Other users are sent to OTP entry or login
 * after a fixed delay. A refresh button, shown when there is no network or the fetch fails, closes
 * the activity.
 */
package com.bradatec.carmineschoolbus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * In milliseconds, the unit postDelayed expects.
     */
    private static int SPLASH_DELAY = 3000;
    UserLocalStore userLocalStore;
    private static final String TAG = "SPLASH";
    ProgressDialog progressDialog;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);

        userLocalStore = new UserLocalStore(this);
        progressDialog = new ProgressDialog(this);

        Button reBtn = (Button) findViewById(R.id.refresh);

        // With no network, only the button is revealed; the routing below still runs.
        if (!Utils.isNetworkAvailable(this)) {
            reBtn.setVisibility(View.VISIBLE);
        }
        // use the cached students while still fresh, otherwise fetch them again


        if (userLocalStore.isLoggedIn() && userLocalStore.isOtpVerified()) {
            // Fetches again when the helper allows a new request based on the stored hit time, or
            // when no active student is stored, even if that hit time is recent.
            if (Utils.canHitApiRequest(userLocalStore.getLastApiHitTime(), Constants.GET_STUDENTS_API_HIT_DIFF) || userLocalStore.getActiveStudent() == null) {
                Log.d(TAG, "Calling getstudents " + userLocalStore.getLoggedInUser().mobile);
                getStudents(userLocalStore.getLoggedInUser().mobile);
            }else{
                // Fresh cache and an active student: go home now without calling the server.
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }


        } else {
            Log.d(TAG, "Not Calling getstudents ");
        }


        // Acts only for users who are not fully verified. Verified users are routed by the branch
        // above, so for them this runnable does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!userLocalStore.isLoggedIn() || !userLocalStore.isOtpVerified()) {
                    // Logged in but not verified goes to OTP entry; not logged in goes to login
                    // whatever the OTP state.
                    if (userLocalStore.isLoggedIn() && !userLocalStore.isOtpVerified()) {
                        Intent intent = new Intent(SplashActivity.this, OtpActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, SPLASH_DELAY);

        reBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the screen; it does not retry the fetch.
                finish();
            }
        });

    }

    private void getStudents(String mobileNumber) {
        progressDialog.setTitle(getResources().getString(R.string.loading_label));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the spinner stays until one of the callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();


        Utils.getInterfaceService().getStudents(mobileNumber).enqueue(new retrofit2.Callback<List<Students>>() {
            @Override
            public void onResponse(@NonNull Call<List<Students>> call, @NonNull Response<List<Students>> response) {
                progressDialog.dismiss();
                Log.d(TAG, "Response : " + String.valueOf(response.body()));
                if (response.isSuccessful()) {

                    List<Students> stdList = response.body();
                    // The list is cached before the error check, so an error reply is stored as
                    // well. Gson writes a null body as "null".
                    String jsonString = new Gson().toJson(stdList);
                    userLocalStore.saveJsonStringStudent(jsonString);

                    // A server error comes back as a list whose first element has error set. Its
                    // message is shown and the stored user data is cleared, and the app stays on
                    // this screen.
                    if (stdList != null && stdList.size() > 0 && stdList.get(0).error ) {
                        Utils.showDailogMessage(stdList.get(0).message, SplashActivity.this);
                        userLocalStore.clearData();
                    }else{
                        // An existing selection is kept; only an empty selected id is replaced
                        // with the first student's id.
                        if(stdList != null && stdList.size() > 0 && userLocalStore.getSelectedStudent().isEmpty()) {
                            userLocalStore.setSelectedStudent(stdList.get(0).getStudentId());
                        }
                        // Stores the hit time in whole seconds; for example, 12345678 ms is stored
                        // as 12345.
                        userLocalStore.setLastApiHitTime(System.currentTimeMillis() / 1000);
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // A non-2xx reply shows its status message and reveals the refresh button.
                    Utils.showDailogMessage(response.message(), SplashActivity.this);
                    findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Students>> call, Throwable t) {
                // A network failure only dismisses the spinner. Nothing navigates and the refresh
                // button is not shown here.
                call.cancel();
                Log.d(TAG, "Failed URL : " + call.request().url());
                Log.d(TAG, "Failed URL message : " + t.getMessage());
                progressDialog.dismiss();
            }
        });
    }
}
