package prineren.essms_essms.activity;

import android.support.v4.app.Fragment;

import prineren.essms_essms.fragment.EventCalender;
import prineren.essms_essms.fragment.HolidayCalander;

/**
 * Calendar tile: the school's events and holidays, month by month.
 */
public class CalenderActivity extends TabsActivity {

    public CalenderActivity() {
        super("Calendar", "Events", "Holidays");
    }

    @Override
    protected Fragment page(int position) {
        return position == 0 ? new EventCalender() : new HolidayCalander();
    }
}
