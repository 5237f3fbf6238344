package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import prineren.essms_essms.R;
import prineren.essms_essms.fragment.NoticeFragment;

/**
 * Notice tile: shows NoticeFragment, which brings its own toolbar and bottom navigation.
 */
public class NoticceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new NoticeFragment()).commit();
        }
    }
}
