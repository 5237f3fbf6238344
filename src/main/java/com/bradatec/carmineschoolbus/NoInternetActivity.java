/*
 * Shows the no-internet layout; the class registers as a click listener, but its onClick has an
 * empty body and no view is attached here.
 */
package com.bradatec.carmineschoolbus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class NoInternetActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NoInternet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
    }

    @Override
    public void onClick(View view) {

    }
}
