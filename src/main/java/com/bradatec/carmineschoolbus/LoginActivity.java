/*
 * Checks that the trimmed number is not empty and that a network is available, then calls
 * authenticate asynchronously while a progress bar shows and the button is disabled. A good reply
 * without the server's error flag is stored, opens the next screen and closes this one. Every
 * other outcome only shows a toast and re-enables the button so the user can try again.
 */
package com.bradatec.carmineschoolbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A parent signs in with a registered mobile number (login/mobile). The returned user, with its
 * one-time codes, is kept in UserLocalStore as logged in but not yet OTP verified, and OtpActivity
 * checks the code next.
 */
public class LoginActivity extends AppCompatActivity {

    private UserLocalStore userLocalStore;
    private EditText mobileInput;
    private Button loginButton;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_login);
        setTitle("Sign in");

        userLocalStore = new UserLocalStore(this);
        mobileInput = (EditText) findViewById(R.id.bus_login_mobile);
        loginButton = (Button) findViewById(R.id.bus_login_button);
        progressBar = (ProgressBar) findViewById(R.id.bus_login_progress);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so a number typed with surrounding spaces is sent without them; an entry
                // of only spaces counts as empty and gets the field error instead of a request.
                String mobile = mobileInput.getText().toString().trim();
                if (mobile.isEmpty()) {
                    mobileInput.setError("Enter your mobile number");
                    return;
                }
                login(mobile);
            }
        });
    }

    private void login(String mobile) {
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled during the call so a second tap cannot send a second request.
        showProgress(true);
        Utils.getInterfaceService().authenticate(mobile).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                showProgress(false);
                User user = response.body();
                // Ends here on a non-2xx status or an empty body; the server's own error flag is
                // checked separately below so that its message can be shown.
                if (!response.isSuccessful() || user == null) {
                    Toast.makeText(LoginActivity.this, "API Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.error) {
                    Toast.makeText(LoginActivity.this, user.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // All three store writes happen before OtpActivity starts, because that screen
                // reads the user and its codes from the store.
                userLocalStore.saveJsonStringUser(user);
                userLocalStore.setLoggedIn(true);
                userLocalStore.setOtpVerified(false);
                startActivity(new Intent(LoginActivity.this, OtpActivity.class));
                // finish removes the sign-in screen from the back stack, so Back from the code
                // screen does not return here.
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                call.cancel();
                // On a transport failure the progress bar is hidden and the button is re-enabled
                // for a retry.
                showProgress(false);
                Toast.makeText(LoginActivity.this, "API Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        loginButton.setEnabled(!show);
    }
}
