package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;

/**
 * Host of a screen that is one fragment bringing its own toolbar (the Notice, Homework, Diary
 * tiles and the like): the fragment fills the host, added once, as TabsActivity hosts the tabbed
 * tiles.
 */
public abstract class FragmentHostActivity extends AppCompatActivity {

    /** The fragment this host shows. */
    protected abstract Fragment fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment()).commit();
        }
    }
}
