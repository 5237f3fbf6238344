package prineren.essms_essms.staffmodule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

/**
 * Opened by the add buttons of the staff leave tabs: shows the leave form LeaveApplyFragment, which
 * brings its own toolbar and, once the leave is applied, starts MainActivity and finishes this host.
 */
public class LeaveApplyActs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new LeaveApplyFragment()).commit();
        }
    }
}
