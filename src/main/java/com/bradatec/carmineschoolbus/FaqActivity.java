/*
 * Shows a static FAQ screen: inflates activity_faq and titles it with the action_faq string.
 */
package com.bradatec.carmineschoolbus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FaqActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setTitle(getResources().getString(R.string.action_faq));
    }
}
