/*
 * Opens management screens directly with Robolectric, without signing in. It checks four things:
 * the MIS dashboard's collapsible sections, the list each dashboard tile opens, the drill-down
 * from the absent-student list, and screens that only show a layout. Two helpers serve every test:
 * list lays the screen's recyclerView out at a fixed size so that its rows exist as child views,
 * and shows searches a view tree for a TextView with exactly the given text. Row counts and
 * first-row texts are those of the data each screen builds its list from.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.text;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import prineren.essms_essms.Teacher.TeacherMainActivity;
import prineren.essms_essms.management.AbsentStaff;
import prineren.essms_essms.management.Admission;
import prineren.essms_essms.management.Attendencemanagement;
import prineren.essms_essms.management.CrmActivity;
import prineren.essms_essms.management.EnquiryActivity;
import prineren.essms_essms.management.EnuiryFilter;
import prineren.essms_essms.management.PresentStaff;
import prineren.essms_essms.management.Registration;
import prineren.essms_essms.management.StaffContinuoslyAbsent;
import prineren.essms_essms.management.StudentAbsentDetails;
import prineren.essms_essms.management.StudentContinuesAblsent;
import prineren.essms_essms.management.TodayRecord;
import prineren.essms_essms.management.TotalEmployee;
import prineren.essms_essms.management.TotalStudentAbsent;
import prineren.essms_essms.management.TotalStudentPresent;
import prineren.essms_essms.management.TotalStudents;

/** The MIS dashboard, the lists its tiles open, and the other management screens. */
@RunWith(RobolectricTestRunner.class)
public class ManagementJobsTest {

    /** Each section opens and closes from its arrow and its hide control. */
    @Test
    public void dashboardSectionsOpenAndClose() {
        CrmActivity crm = Robolectric.buildActivity(CrmActivity.class).setup().get();
        assertEquals("MIS Dashboard", text(crm, R.id.notice));
        // Each entry holds the toggle arrow id, the hide control id, the section layout id and the
        // section's starting visibility. The first two sections start open and the other three
        // start closed.
        int[][] sections = {
                {R.id.bt_toggle_text, R.id.bt_hide_text, R.id.lyt_expand_text, View.VISIBLE},
                {R.id.bt_toggle_input, R.id.bt_hide_input, R.id.lyt_expand_input, View.VISIBLE},
                {R.id.bt_toggle_input2, R.id.bt_hide_input2, R.id.lyt_expand_input2, View.GONE},
                {R.id.bt_toggle_input23, R.id.bt_hide_input23, R.id.lyt_expand_input23, View.GONE},
                {R.id.bt_toggle_input24, R.id.bt_hide_input24, R.id.lyt_expand_input24, View.GONE}};
        View scroll = crm.findViewById(R.id.nested_scroll_view);
        for (int[] s : sections) {
            View section = crm.findViewById(s[2]);
            assertEquals(s[3], section.getVisibility());
            // Both controls are pressed in turn, and each press must reverse the section's current
            // state, whichever control it is.
            for (int control : new int[]{s[0], s[1]}) {
                boolean opens = section.getVisibility() != View.VISIBLE;
                // The view is scrolled back to the top before each press, so that a close can be
                // checked by the scroll position still being 0.
                scroll.scrollTo(0, 0);
                crm.findViewById(control).performClick();
                // Idling the main looper for two seconds lets the expand and scroll work finish
                // before visibility and position are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                assertEquals(opens ? View.VISIBLE : View.GONE, section.getVisibility());
                // An opened section is scrolled into full view; closing one does not scroll.
                int top = scroll.getScrollY(), bottom = top + scroll.getHeight();
                assertTrue(opens ? section.getTop() >= top && section.getBottom() <= bottom : top == 0);
            }
        }
    }

    /** Each tile opens its list, whose rows come from its data class through its adapter. */
    @Test
    public void tilesOpenTheirLists() {
        CrmActivity crm = Robolectric.buildActivity(CrmActivity.class).setup().get();
        // Each entry holds the tile id, the activity the tile must start, the expected row count
        // and the text of the first row.
        Object[][] tiles = {
                {R.id.today_record, EnquiryActivity.class, 17, "Pre Nursery"},
                {R.id.registration, Registration.class, 17, "Pre Nursery"},
                {R.id.admission, Admission.class, 17, "Pre Nursery"},
                {R.id.total_employesss, TotalEmployee.class, 14, "Kiran"},
                {R.id.total_present, PresentStaff.class, 9, "Kiran"},
                {R.id.total_absent, AbsentStaff.class, 5, "Naveen"},
                {R.id.total_students, TotalStudents.class, 16, "Pre Nursery"},
                {R.id.total_student_present, TotalStudentPresent.class, 17, "Pre Nursery"},
                {R.id.total_student_absent, TotalStudentAbsent.class, 17, "Pre Nursery"},
                {R.id.total_employesssw1, StudentContinuesAblsent.class, 17, "Pre Nursery"},
                {R.id.continuesabsentstaff, StaffContinuoslyAbsent.class, 5, "Naveen"}};
        for (Object[] t : tiles) {
            // The casts from Object are unchecked, and list lays the rows out so that
            // getChildAt(0) exists.
            RecyclerView list = list(Jobs.tap(crm, crm.findViewById((Integer) t[0]), (Class<? extends Activity>) t[1]));
            assertEquals(t[1] + " rows", t[2], list.getAdapter().getItemCount());
            assertTrue(t[1] + " first row", shows(list.getChildAt(0), (String) t[3]));
        }
        // The staff lists' header row (type 0) shows its name as a title.
        RecyclerView present = list(Robolectric.buildActivity(PresentStaff.class).setup().get());
        // Child 3 of the present-staff list is one of those header rows.
        assertEquals("Manoj", text(present.getChildAt(3), R.id.titleTextView));
    }

    /** A row of the absent-student list opens TodayRecord, which lists its students. */
    @Test
    public void absentStudentRowOpensTodayRecord() {
        // list gives the absent-student list enough height for all 17 rows, so child 16, the total
        // row, exists.
        RecyclerView absent = list(Robolectric.buildActivity(TotalStudentAbsent.class).setup().get());
        assertTrue(shows(absent.getChildAt(16), "Total :"));
        // The row's context is used as the activity to tap from. Row 2's item view must open
        // TodayRecord.
        TodayRecord today = Jobs.tap((Activity) absent.getContext(), absent.getChildAt(2).findViewById(R.id.absent_student_item), TodayRecord.class);
        assertEquals("Absent Students", text(today, R.id.notice));
        RecyclerView rows = list(today);
        // TodayRecord lists 8 students, and row 1 shows its two names under employenamez and
        // employecodez.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("Nikhil", text(rows.getChildAt(1), R.id.employenamez));
        assertEquals("Suresh Verma", text(rows.getChildAt(1), R.id.employecodez));
        // The class filter control must start no other screen.
        today.findViewById(R.id.class_filterss).performClick();
        assertNull(shadowOf(today).getNextStartedActivity());
    }

    /** The screens that only show their layout (and Attendencemanagement its title). */
    @Test
    public void plainManagementScreensOpen() {
        Attendencemanagement att = Robolectric.buildActivity(Attendencemanagement.class).setup().get();
        // The expected title is compared exactly as the layout spells it.
        assertEquals("Attendeance", text(att, R.id.notice));
        assertTrue(shows(Robolectric.buildActivity(EnuiryFilter.class).setup().get().findViewById(android.R.id.content), "Enquiry filter"));
        assertTrue(shows(Robolectric.buildActivity(StudentAbsentDetails.class).setup().get().findViewById(android.R.id.content), "No absent details"));
    }

    /** MainsActivity shows an empty tile grid; TeacherMainActivity its title bar. */
    @Test
    public void mainsAndTeacherMainOpen() {
        MainsActivity mains = Robolectric.buildActivity(MainsActivity.class).setup().get();
        GridView grid = (GridView) mains.findViewById(R.id.home_grid);
        assertNotNull(grid);
        // The home grid exists but has no tiles.
        assertEquals(0, grid.getCount());
        TeacherMainActivity teacher = Robolectric.buildActivity(TeacherMainActivity.class).setup().get();
        assertTrue(shows(teacher.findViewById(android.R.id.content), "Teacher"));
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080 × 10000 layout then gives these
        // lists room for every row, so child i matches adapter position i while nothing is
        // scrolled.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        return rv;
    }

    private static boolean shows(View v, String s) {
        // The match is exact on the whole text, so a partial or padded text does not count.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            // A depth-first search: it returns true at the first match and false once a subtree is
            // exhausted, as it is for any leaf view that does not match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }
}
