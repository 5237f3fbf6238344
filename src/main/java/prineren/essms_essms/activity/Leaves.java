/*
 * Shows three tabs under the heading Leaves: apply, attendance and history, in that order.
 */
package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.LeaveApply;
import prineren.essms_essms.fragment.LeaveAttendance;
import prineren.essms_essms.fragment.LeaveHistory;

/**
 * Leaves tile: the leave apply, leave attendance and leave history pages.
 */
public class Leaves extends TabsActivity {

    public Leaves() {
        super("Leaves", "Apply", "Attendance", "History");
    }

    @Override
    protected Fragment page(int position) {
        // TabsActivity asks for as many pages as there are titles, three here, so the default case
        // covers position 2.
        switch (position) {
            case 0: return new LeaveApply();
            case 1: return new LeaveAttendance();
            default: return new LeaveHistory();
        }
    }
}
