/*
 * Activity that only inflates its filter layout in onCreate; it sets no title, listeners or data.
 */
package prineren.essms_essms.management;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

public class EnuiryFilter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enuiry_filter);
    }

}
