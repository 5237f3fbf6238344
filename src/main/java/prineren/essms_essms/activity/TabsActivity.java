package prineren.essms_essms.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import prineren.essms_essms.R;

/**
 * Tabbed host of the home tiles whose screen is made of several fragments: a toolbar (set as the
 * action bar, titled by the heading) over tabs and a view pager with one fragment per tab, as
 * staffmodule.TabLeaveApply shows its tabs.
 */
public abstract class TabsActivity extends AppCompatActivity {
    private final String heading;
    private final String[] titles;

    protected TabsActivity(String heading, String... titles) {
        this.heading = heading;
        this.titles = titles;
    }

    /** The fragment of the tab at this position, in the order of the titles. */
    protected abstract Fragment page(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The heading is the toolbar's own text, so a fragment that clears the activity title
        // (MyCalendar) leaves it in place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.notice)).setText(heading);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
