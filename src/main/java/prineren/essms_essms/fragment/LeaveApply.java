/*
 * Shows the leave-apply screen: onCreateView inflates its layout and wires the fab_add_frag button
 * so that a tap calls floatopen, which opens the LeaveApplyFab activity.
 */
package prineren.essms_essms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prineren.essms_essms.R;
import prineren.essms_essms.activity.LeaveApplyFab;

public class LeaveApply extends Fragment {
    private View rootView;
    FloatingActionButton floatingActionButton;
    Fragment fragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_leave_apply, container, false);
        ((FloatingActionButton) rootView.findViewById(R.id.fab_add_frag)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatopen();
            }
        });
        return rootView;
    }
    /**
     * Starts LeaveApplyFab from the hosting activity, so it needs getActivity() to be non-null.
     * That holds when the button's click listener calls it while the fragment is attached.
     */
    public void floatopen(){

        Intent i=new Intent(getActivity(),LeaveApplyFab.class);
        startActivity(i);

    }

}
