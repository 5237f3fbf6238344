/*
 * Marks the calendar days in a given set with a rounded background chosen by color. The calendar
 * calls shouldDecorate for each day, which checks membership in a private copy of the dates. It
 * calls decorate on the days that pass, and decorate maps the color to one of five drawables.
 */
package prineren.essms_essms.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

import prineren.essms_essms.R;

public  class EventDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> dates;
    private Context context;
    private int color;
    private ColorDrawable drawable;
    private String Attendance;


    public EventDecorator(Context context, int color, Collection<CalendarDay> dates) {
        this.context = context;
        this.color = color;
        // Copying into a HashSet gives constant-time lookups and keeps later changes to the
        // caller's collection from altering which days are marked.
        this.dates = new HashSet<>(dates);
        this.Attendance=Attendance;
        drawable = new ColorDrawable(color);

    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {


        return dates.contains(day);

    }

    @Override
    public void decorate(DayViewFacade view) {
        // Below Lollipop no background is set. On newer versions, a color other than the five
        // exact values checked below also leaves the day unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(color == 0xffff0000){
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_calender));

            }
            if(color ==   0xff00ff00){
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_calender_green));

            }
            if(color == 0xff0000ff){
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_calender_blue));

            }
            if(color == 0xff000000){
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_calender_black));

            }
            if(color == 0xffff00ff){
                view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rounded_calender_purple));

            }

        }

    }
    public String getAttendance() {
        return Attendance;
    }

    public void setAttendance(String attendance) {
        Attendance = attendance;
    }
}
