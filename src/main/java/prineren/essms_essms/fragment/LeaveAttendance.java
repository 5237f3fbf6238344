/*
 * Displays the static leave-attendance layout, inflated without attaching it to the container so
 * that the fragment manager can add the returned view.
 */
package prineren.essms_essms.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import prineren.essms_essms.R;

public class LeaveAttendance extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_leave_attendance, container, false);
        return view;
    }

}
