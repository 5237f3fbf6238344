/*
 * Hosts the leave screens as two swipeable tabs: position 0 builds LeaveHistory titled My Leave
 * and position 1 builds BalanceLeave titled Leave Balance. onCreateView inflates the layout and
 * gives the pager a MyAdapter backed by the child fragment manager. Once the tab strip is laid
 * out, it links the tabs to the pager. The tab layout and pager live in static fields shared by
 * every instance, and onDestroyView clears them only while they still point at this instance's
 * views.
 */
package prineren.essms_essms.staffmodule;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import prineren.essms_essms.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class TabLeaveApply extends Fragment {
    /**
     * Page count returned by getCount; only positions 0 and 1 have pages, so a larger value makes
     * getItem and getPageTitle return null for the extra positions.
     */
    public static int int_items = 2 ;
    Toolbar toolbar;
    TextView txt_title;
    public static TabLayout tabLayout;
    public static ViewPager viewPager;


    public TabLeaveApply() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View x =  inflater.inflate(R.layout.fragment_tab_leave_apply, container, false);
        tabLayout = (TabLayout) x.findViewById(R.id.tabs);
        viewPager = (ViewPager) x.findViewById(R.id.viewpager);
        txt_title = (TextView) x.findViewById(R.id.notice);
        txt_title.setText("Leave's");
        toolbar = (Toolbar)x.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#B388FF"));

        /**
         *Set an Apater for the View Pager
         */
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // Tabs are linked to the pager once the tab layout has been laid out
        final TabLayout tabs = tabLayout;
        final ViewPager pager = viewPager;
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // setupWithViewPager fills the tabs from getPageTitle and keeps the selected tab
                // and the shown page in step.
                tabs.setupWithViewPager(pager);
            }
        });

        return x;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View root = getView();
        // getView still returns this fragment's layout here; comparing against its own views means
        // that a newer instance which has already overwritten the static fields keeps its
        // references.
        if (root != null && root.findViewById(R.id.tabs) == tabLayout) {
            tabLayout = null;
        }
        if (root != null && root.findViewById(R.id.viewpager) == viewPager) {
            viewPager = null;
        }
    }


    /**
     * FragmentPagerAdapter calls getItem only for a position whose page the fragment manager has
     * not yet created, so each call returns a new fragment.
     */
    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return fragment with respect to Position .
         */

        @Override
        public Fragment getItem(int position)
        {
            switch (position){
                case 0 : return new LeaveHistory();
                case 1 : return new BalanceLeave();
            }
            return null;
        }

        @Override
        public int getCount() {

            return int_items;

        }

        /**
         * This method returns the title of the tab according to the position.
         */

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position){
                case 0 :
                    return "My Leave";
                case 1 :
                    return "Leave Balance";
            }
            return null;
        }
    }


}
