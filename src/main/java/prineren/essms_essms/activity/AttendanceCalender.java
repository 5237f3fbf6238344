package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.AttendanceDetail;
import prineren.essms_essms.fragment.ChartButtons;
import prineren.essms_essms.fragment.MyCalendar;

/**
 * Attendance tile: the selected child's attendance as a month calendar, as monthly totals and as a
 * chart, all from the same attendance details.
 */
public class AttendanceCalender extends TabsActivity {

    public AttendanceCalender() {
        super("Attendance", "Calendar", "Monthly", "Chart");
    }

    @Override
    protected Fragment page(int position) {
        switch (position) {
            case 0: return new MyCalendar();
            case 1: return new AttendanceDetail();
            default: return new ChartButtons();
        }
    }
}
