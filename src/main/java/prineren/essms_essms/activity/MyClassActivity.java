/*
 * Activity that only inflates the my-class layout when created and adds no other behaviour.
 */
package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class MyClassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
    }
}
