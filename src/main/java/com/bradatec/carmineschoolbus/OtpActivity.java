/*
 * Parses the typed code as an integer and compares it with the two stored codes. On a match it
 * stores the verified flag and HomeActivity replaces this screen; otherwise the field shows an
 * error and the user can try again.
 */
package com.bradatec.carmineschoolbus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Checks the code the user typed against the mobile or e-mail code that came with the login reply.
 * A match marks the user verified and opens HomeActivity, which loads the students.
 */
public class OtpActivity extends AppCompatActivity {

    private UserLocalStore userLocalStore;
    private EditText otpInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        setTitle("Verify");

        userLocalStore = new UserLocalStore(this);
        otpInput = (EditText) findViewById(R.id.otp_code);
        TextView info = (TextView) findViewById(R.id.otp_info);
        User user = userLocalStore.getLoggedInUser();
        // Without a stored user the hint keeps its layout text.
        if (user != null) {
            info.setText("Enter the code sent to " + user.mobile);
        }

        Button verify = (Button) findViewById(R.id.otp_verify);
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verify(otpInput.getText().toString().trim());
            }
        });
    }

    private void verify(String typed) {
        int code;
        try {
            // Empty or non-numeric input, or a number outside int range, is rejected here before
            // any comparison.
            code = Integer.parseInt(typed);
        } catch (NumberFormatException e) {
            otpInput.setError("Enter the code");
            return;
        }
        int mobileOtp = userLocalStore.getMobileOtp();
        int emailOtp = userLocalStore.getEmailOtp();
        // A stored code of 0 counts as absent, so typing 0 never matches, and either code on its
        // own is enough. For example, with a mobile code of 4821 and an e-mail code of 0, only
        // 4821 is accepted.
        if ((mobileOtp != 0 && code == mobileOtp) || (emailOtp != 0 && code == emailOtp)) {
            userLocalStore.setOtpVerified(true);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            otpInput.setError("Wrong code");
        }
    }
}
