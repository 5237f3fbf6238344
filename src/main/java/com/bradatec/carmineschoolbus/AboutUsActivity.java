/*
 * Shows the about screen with the installed app version, read from the package manager for this
 * app's own package name and written into the appversion text view.
 */
package com.bradatec.carmineschoolbus;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(getResources().getString(R.string.action_about_us));

        final TextView appVersion= (TextView) findViewById(R.id.appversion);
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            appVersion.setText("Version: "+info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the trace is printed and the text view keeps whatever text the
            // layout gave it.
            e.printStackTrace();
        }
    }
}
