/*
 * Robolectric tests that sign in as a demo parent or teacher, open the attendance screens and
 * assert what they show once their requests are answered. The private helpers pick an item from a
 * choice dialog, set a date picker, find the nth non-Sunday of a month and read the background
 * colour the calendar draws for a day. Several tests save marks and then reopen the screen with
 * the same Intent, so that the reloaded state proves the save.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.rows;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import prineren.essms_essms.activity.AttendanceCalender;
import prineren.essms_essms.activity.AttendecListview;
import prineren.essms_essms.activity.AttendenceActivity;
import prineren.essms_essms.activity.AttendenceMarkeTeacher;
import prineren.essms_essms.activity.AttendenceOldActivity;
import prineren.essms_essms.activity.ChartMain;
import prineren.essms_essms.activity.InoutRecord;
import prineren.essms_essms.activity.MapActivity;
import prineren.essms_essms.activity.OtherActivity;
import prineren.essms_essms.activity.OtherActivityAttendance;
import prineren.essms_essms.activity.StudentBusMarkingAttendence;
import prineren.essms_essms.activity.TransportAttandenceMarking;
import prineren.essms_essms.activity.TransportAttendance;
import prineren.essms_essms.activity.TransportIO;
import prineren.essms_essms.fragment.AttendanceDetail;
import prineren.essms_essms.fragment.ChartButtons;

/**
 * Attendance: the parent's calendar, monthly totals, chart and summary; the teacher's class marking;
 * extra-activity marking; gate and bus punches; transport attendance; the tracking page.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {
    /**
     * ARGB colours compared with the day backgrounds. colour returns 0 for an unpainted day, and 0
     * matches none of these.
     */
    private static final int RED = 0xFFF44336, GREEN = 0xFF4CAF50, BLUE = 0xFF2196F3, PURPLE = 0xFF9C27B0;

    /** Taps the button and, once its choice dialog lists the label, that item. */
    private static void choose(Activity screen, int button, String label) {
        // Each attempt clicks the button again and returns true only after it has clicked the
        // matching item. Otherwise it dismisses the dialog, so the next attempt works on a fresh
        // one.
        Jobs.await(label + " to choose", () -> {
            screen.findViewById(button).performClick();
            // The latest dialog is the one this click opened. The cast requires it to be a support
            // AlertDialog.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView items = dialog.getListView();
            for (int i = 0; i < items.getCount(); i++) {
                // Items are matched with equals, so the label must be exact and the item must be a
                // String.
                if (label.equals(items.getItemAtPosition(i))) return items.performItemClick(null, i, i);
            }
            dialog.dismiss();
            return false;
        });
    }

    private static void pickDate(DatePicker picker, LocalDate day) {
        // DatePicker months run from 0 to 11 and LocalDate months from 1 to 12, hence the minus
        // one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** The n-th day of the month that is not a Sunday (the stand-in fills marks on those in order). */
    private static LocalDate schoolDay(YearMonth month, int n) {
        // Starts one day before the 1st, so the loop's first step lands on the 1st. Example: if
        // the month starts on a Sunday, n = 1 skips the 1st and returns the 2nd.
        LocalDate day = month.atDay(1).minusDays(1);
        while (n > 0) if ((day = day.plusDays(1)).getDayOfWeek() != DayOfWeek.SUNDAY) n--;
        return day;
    }

    /** The colour the calendar paints behind that day (0 when none). */
    private static int colour(View v, LocalDate day) {
        // The day view is matched by its simple name. Reflection then reaches its getDate method
        // and its customBackground field without a compile-time type.
        if (v.getClass().getSimpleName().equals("DayView")) {
            CalendarDay d = ReflectionHelpers.callInstanceMethod(v, "getDate");
            GradientDrawable bg = ReflectionHelpers.getField(v, "customBackground");
            // CalendarDay months are 0-based here, so one is added before comparing with
            // LocalDate's 1-based month.
            boolean same = d.getYear() == day.getYear() && d.getMonth() + 1 == day.getMonthValue() && d.getDay() == day.getDayOfMonth();
            // A matching day with no background gives 0, just as any other day does, so the caller
            // keeps searching.
            return same && bg != null ? bg.getColor().getDefaultColor() : 0;
        }
        // Depth-first over the children: the first nonzero colour found is returned. A leaf that
        // is not a day view gives 0.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int c = colour(((ViewGroup) v).getChildAt(i), day);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * Waiting on this month's first Sunday confirms that the calendar has painted before it moves
     * back a month.
     */
    @Test
    public void parentCalendarColoursTheMonthsDays() {
        AttendanceCalender screen = Jobs.tile("parent@demo.example", "parent123", "Attendance", AttendanceCalender.class);
        MaterialCalendarView calendar = (MaterialCalendarView) screen.findViewById(R.id.calendar);
        // The first day of this month that is a Sunday; it is 1st to 7th.
        LocalDate sunday = YearMonth.now().atDay(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
        Jobs.await("this month", () -> colour(calendar, sunday) == PURPLE);

        // Aarav's last month: "PPPPPPAPPPPPPPPHP...", the 7th school day absent, the 16th a half day.
        calendar.goToPrevious();
        YearMonth last = YearMonth.now().minusMonths(1);
        // Waiting until the 7th school day turns RED confirms that last month's marks have arrived
        // before the plain asserts below read the 1st and 16th days.
        Jobs.await("last month", () -> colour(calendar, schoolDay(last, 7)) == RED);
        assertEquals(GREEN, colour(calendar, schoolDay(last, 1)));
        assertEquals(BLUE, colour(calendar, schoolDay(last, 16)));
    }

    /**
     * The totals come from page 1 and the chart from page 2 of the same screen. April's 89.6
     * appears in both.
     */
    @Test
    public void parentMonthlyTotalsAndChart() {
        AttendanceCalender screen = Jobs.tile("parent@demo.example", "parent123", "Attendance", AttendanceCalender.class);
        // Page 1 of the screen is an AttendanceDetail, and its rows are read by position, so April
        // must come first.
        RecyclerView months = rows(Jobs.page(screen, 1, AttendanceDetail.class), R.id.otherGridRecucleView, 6);
        View april = months.getChildAt(0);
        assertEquals("Apr", text(april, R.id.months));
        assertEquals("24", text(april, R.id.total_days));
        assertEquals("22", text(april, R.id.present_student_today));
        assertEquals("2", text(april, R.id.absent_student_today));
        assertEquals("89.6", text(april, R.id.percentage));

        BarChart chart = (BarChart) Jobs.page(screen, 2, ChartButtons.class).findViewById(R.id.chart);
        // getData stays null until the chart has been given data, so this wait guards every read
        // that follows.
        Jobs.await("the chart", () -> chart.getData() != null);
        BarData data = chart.getData();
        // There are 18 x labels, and index 1 is May, so bar 0 lines up with April's row above.
        assertEquals(18, data.getXVals().length);
        assertEquals("May", data.getXVals()[1]);
        assertEquals(89.6f, data.getDataSets().get(0).getEntry(0).getVal(), 0.001f);
        assertEquals(96.2f, data.getDataSets().get(0).getEntry(1).getVal(), 0.001f);
    }

    @Test
    public void summaryShowsTheChildsTotalsAndARowOpensTheCalendar() {
        // A teacher has no child: the summary says there is nothing to show.
        AttendenceOldActivity none = Jobs.signedIn("teacher@demo.example", "teacher123", AttendenceOldActivity.class);
        Jobs.await("no data", () -> visible(none, R.id.lnr_no_datas));

        // The same screen, opened as the parent, fills with one child's header and one totals row.
        AttendenceOldActivity screen = Jobs.signedIn("parent@demo.example", "parent123", AttendenceOldActivity.class);
        View row = rows(screen, R.id.otherGridRecucleView, 1).getChildAt(0);
        assertEquals("Aarav Sharma", text(screen, R.id.student_name_top));
        assertEquals("V-A", text(screen, R.id.class_attendece));
        assertEquals("Not Marked", text(screen, R.id.status));
        int present = Integer.parseInt(text(row, R.id.present_student_today));
        int absent = Integer.parseInt(text(row, R.id.absent_student_today));
        // Only a lower bound on absences and the sum rule are fixed. The exact split of present
        // and absent days is not.
        assertTrue(absent >= 4);
        assertEquals(present + absent, Integer.parseInt(text(row, R.id.total_days)));
        // Tapping the row's more area must start AttendanceCalender.
        row.findViewById(R.id.gridMoreLayoutss).performClick();
        assertNotNull(Jobs.started(screen, AttendanceCalender.class));
    }

    @Test
    public void fixedAddressScreensShowWhatTheirRequestGets() {
        StandIns.school();
        // AttendecListview asks for a class of a user the school doesn't know: refused, no rows.
        AttendecListview list = Robolectric.buildActivity(AttendecListview.class).setup().get();
        // The refused class request must produce this toast. The wait then requires an adapter to
        // be set, and it must hold no rows.
        Jobs.toast("Json parsing error: No value for Table1");
        ListView rows = (ListView) list.findViewById(R.id.list);
        Jobs.await("the list", () -> rows.getAdapter() != null);
        assertEquals(0, rows.getCount());

        // ChartMain: bar heights from the month numbers, labels from the percentages.
        BarChart chart = (BarChart) Robolectric.buildActivity(ChartMain.class).setup().get().findViewById(R.id.chart);
        Jobs.await("the chart", () -> chart.getData() != null);
        assertEquals("96.2", chart.getData().getXVals()[0]);
        assertEquals("100.0", chart.getData().getXVals()[1]);
        assertEquals(6, chart.getData().getDataSets().get(0).getEntryCount());
        // The sixth bar's height is 9, a month number rather than a percentage.
        assertEquals(9f, chart.getData().getDataSets().get(0).getEntry(5).getVal(), 0f);
    }

    /**
     * One save flips a single pupil's mark. Reopening with the same Intent must show the flipped
     * state.
     */
    @Test
    public void teacherMarksAClassAndReopeningShowsTheMarks() {
        AttendenceMarkeTeacher pick = Jobs.tile("teacher@demo.example", "teacher123", "ATT MARK.", AttendenceMarkeTeacher.class);
        // Class first, then section, each from its own dialog; the permission button then starts
        // marking.
        choose(pick, R.id.image_button, "VI");
        choose(pick, R.id.image_button2, "B");
        pick.findViewById(R.id.permisiion).performClick();
        // The Intent is kept so that the marking screen can be opened twice with identical extras.
        Intent marking = Jobs.awaitStarted(pick, AttendenceActivity.class);
        AttendenceActivity screen = Jobs.open(AttendenceActivity.class, marking);
        View diya = rows(screen, R.id.otherGridRecucleView, 1).getChildAt(0);
        assertEquals("Diya Sharma", text(diya, R.id.text_name));
        assertEquals("1", text(screen, R.id.present_student));
        ToggleButton mark = (ToggleButton) diya.findViewById(R.id.toggleButton);
        boolean was = mark.isChecked();
        mark.performClick();
        // An unchecked toggle counts as absent. If the toggle was checked, the click makes the
        // absent count 1; otherwise it is 0.
        assertEquals(was ? "1" : "0", text(screen, R.id.absent_students));
        screen.findViewById(R.id.btn_calender).performClick();
        Jobs.toast("Attendance Saved Successfully");
        // A successful save is shown by its toast and by MainActivity being started.
        assertNotNull(Jobs.started(screen, MainActivity.class));

        AttendenceActivity again = Jobs.open(AttendenceActivity.class, marking);
        View row = rows(again, R.id.otherGridRecucleView, 1).getChildAt(0);
        // The reloaded toggle and absent count must both match the saved, flipped state.
        assertEquals(!was, ((ToggleButton) row.findViewById(R.id.toggleButton)).isChecked());
        assertEquals(was ? "1" : "0", text(again, R.id.absent_students));
    }

    /**
     * Three cases: no choice made, a class this login is refused, and an allowed class with no
     * pupils.
     */
    @Test
    public void markingChecksTheChoiceThePermissionAndAnEmptyClass() {
        AttendenceMarkeTeacher pick = Jobs.tile("teacher@demo.example", "teacher123", "ATT MARK.", AttendenceMarkeTeacher.class);
        pick.findViewById(R.id.permisiion).performClick();
        Jobs.toast("Please Select Class & section");
        // The settle lets time pass, so the check that the refusal panel stayed hidden means
        // something.
        Jobs.settle(700);
        assertFalse(visible(pick, R.id.permission_denied));

        choose(pick, R.id.image_button, "V");
        choose(pick, R.id.image_button2, "B");
        pick.findViewById(R.id.permisiion).performClick();
        // Choosing V-B draws the refusal panel, and marking is never started.
        Jobs.await("the refusal", () -> visible(pick, R.id.permission_denied));
        assertNull(Jobs.started(pick, AttendenceActivity.class));

        // VI-A is taught by this teacher and has no pupils.
        choose(pick, R.id.image_button, "VI");
        choose(pick, R.id.image_button2, "A");
        pick.findViewById(R.id.permisiion).performClick();
        AttendenceActivity empty = Jobs.open(AttendenceActivity.class, Jobs.awaitStarted(pick, AttendenceActivity.class));
        Jobs.await("no data", () -> visible(empty, R.id.lnr_no_datas));
        // An empty class still opens, showing the no-data panel and a present count of 0.
        assertEquals("0", text(empty, R.id.present_student));
    }

    @Test
    public void extraActivityListsMembersAndSavesTheirMarks() {
        OtherActivity pick = Jobs.signedIn("teacher@demo.example", "teacher123", OtherActivity.class);
        pick.findViewById(R.id.permisiion).performClick();
        Jobs.toast("Please Select Activity & Category");
        // Football plus two checked categories. The Intent carries the checked ones as "1,2,",
        // trailing comma included.
        choose(pick, R.id.image_button, "Football");
        ((CheckBox) pick.findViewById(R.id.checkBox)).setChecked(true);
        ((CheckBox) pick.findViewById(R.id.checkBox2)).setChecked(true);
        pick.findViewById(R.id.permisiion).performClick();
        Intent marking = Jobs.awaitStarted(pick, OtherActivityAttendance.class);
        assertEquals("1,2,", marking.getStringExtra("CheckboxValue"));
        OtherActivityAttendance screen = Jobs.open(OtherActivityAttendance.class, marking);
        // Three members in name order. The third row's toggle is the one flipped and saved.
        RecyclerView list = rows(screen, R.id.otherGridRecucleView, 3);
        assertEquals("Aarav Sharma", text(list.getChildAt(0), R.id.text_name));
        assertEquals("Kabir Iyer", text(list.getChildAt(1), R.id.text_name));
        assertEquals("Rohit Kumar", text(list.getChildAt(2), R.id.text_name));
        ToggleButton staff = (ToggleButton) list.getChildAt(2).findViewById(R.id.toggleButton);
        boolean was = staff.isChecked();
        staff.performClick();
        screen.findViewById(R.id.btn_calender).performClick();
        Jobs.toast("Attendance Saved Successfully");

        // A fresh open from the same Intent must show the third toggle in its flipped state.
        View again = rows(Jobs.open(OtherActivityAttendance.class, marking), R.id.otherGridRecucleView, 3).getChildAt(2);
        assertEquals(!was, ((ToggleButton) again.findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void inOutRecordShowsTheChildsPunchesOfADate() {
        InoutRecord screen = Jobs.tile("parent@demo.example", "parent123", "In/out Record", InoutRecord.class);
        // Today's punches load without touching the picker. Waiting on the exact punch-in time
        // confirms that the reply has been applied.
        Jobs.await("today's punches", () -> text(screen, R.id.textViewspunchin).equals("07:52 AM"));
        assertEquals("02:10 PM", text(screen, R.id.textViewswout));
        DatePicker picker = (DatePicker) screen.findViewById(R.id.datePicker1);
        pickDate(picker, LocalDate.now().minusDays(1));
        // Changing the date must load that date's punches, so the wait is on the new punch-in
        // time.
        Jobs.await("yesterday's punches", () -> text(screen, R.id.textViewspunchin).equals("07:48 AM"));
        assertEquals("02:05 PM", text(screen, R.id.textViewswout));
        pickDate(picker, LocalDate.now().minusDays(2));
        // Two days back has no punches: both fields must read Not Available.
        Jobs.await("no punches", () -> text(screen, R.id.textViewspunchin).equals("Not Available"));
        assertEquals("Not Available", text(screen, R.id.textViewswout));
    }

    @Test
    public void transportIoShowsTheBusPunchesOfADate() {
        TransportIO screen = Jobs.tile("parent@demo.example", "parent123", "Transport I/O", TransportIO.class);
        // Today's list has two rows. The first row shows the bus and the punch-in time, and the
        // second has the later punch.
        RecyclerView today = rows(screen, R.id.otherGridRecucleView, 2);
        assertEquals("Bus 7 (DL1PC1234)", text(today.getChildAt(0), R.id.user_namesss));
        assertEquals("07:10 AM", text(today.getChildAt(0), R.id.Totalsss));
        assertEquals("02:58 PM", text(today.getChildAt(1), R.id.description));
        DatePicker picker = (DatePicker) screen.findViewById(R.id.datePicker1);
        pickDate(picker, LocalDate.now().minusDays(1));
        // After the date change the list must hold one row, with its own time.
        assertEquals("07:40 AM", text(rows(screen, R.id.otherGridRecucleView, 1).getChildAt(0), R.id.description));
        // Sent in the first request's form, day first.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), Jobs.field(screen, "selecteddate"));
        pickDate(picker, LocalDate.now().minusDays(2));
        // A date with no punches must show the no-data panel instead of rows.
        Jobs.await("no punches", () -> visible(screen, R.id.lnr_no_datas));
    }

    @Test
    public void transportAttendanceSearchesStudents() {
        StudentBusMarkingAttendence tileScreen = Jobs.signedIn("teacher@demo.example", "teacher123", StudentBusMarkingAttendence.class);
        assertEquals("Transport Attendence", text(tileScreen, R.id.notice));
        TransportAttendance entry = Robolectric.buildActivity(TransportAttendance.class).setup().get();
        // Choosing that group must store its id, "2", under SAVED_GROUP_ID in the default
        // SharedPreferences.
        choose(entry, R.id.route_spinner, "Family Function");
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(entry).getString("SAVED_GROUP_ID", ""));
        entry.findViewById(R.id.drops).performClick();
        // The drops button starts the search screen, which is then opened from the Intent it was
        // started with.
        TransportAttandenceMarking search = Jobs.open(TransportAttandenceMarking.class, Jobs.awaitStarted(entry, TransportAttandenceMarking.class));
        // The lowercase query finds two rows, so matching ignores case and looks at part of the
        // name. The second row shows the number 1002.
        Jobs.type(search, R.id.studentsearch, "sharma");
        RecyclerView found = rows(search, R.id.otherGridRecucleView, 2);
        assertEquals("Aarav Sharma", text(found.getChildAt(0), R.id.name));
        assertEquals("1002", text(found.getChildAt(1), R.id.notice_refred_by));
        Jobs.type(search, R.id.studentsearch, "zzz");
        // A query that matches no one must show the no-data panel.
        Jobs.await("no match", () -> visible(search, R.id.lnr_no_datas));
    }

    @Test
    public void trackingPageOpensAfterThePlayServicesCheck() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // No Play services here: their own dialog offers to get them; the page loads anyway.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Only the fixed start of the loaded address is checked; the query string after "?" is
        // not.
        String page = shadowOf((WebView) map.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://www.drivool.com/track/vtschool.html?"));
        // Idling the main looper for 11 seconds runs whatever the screen posted in that span. By
        // then the counter view must be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("", text(map, R.id.counter));
    }
}
