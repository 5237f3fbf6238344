/*
 * Robolectric tests that sign in as a demo parent, staff member, teacher or admin and drive the
 * leave, task, requisition, group chat and visitor screens by tapping their views, then check
 * toasts, dialogs and list rows. Most tests reopen a screen after a change, so the rows they check
 * are loaded again and not kept from the form. Each screen is opened through open, which clears
 * the record of started activities so the next Jobs.started sees only the later tap's intent.
 * Fragments are found with page or childPages after idling the main looper. List contents are
 * compared as one string built by shown and texts. The chat test also reads the Room database
 * through stored and sends a message as another user through post.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import prineren.essms_essms.activity.AddTask;
import prineren.essms_essms.activity.ApplyLeave;
import prineren.essms_essms.activity.ApplyLeaveResponse;
import prineren.essms_essms.activity.GroupChat;
import prineren.essms_essms.activity.GroupChatDetail;
import prineren.essms_essms.activity.ItemRequisition;
import prineren.essms_essms.activity.LeaveApplyFab;
import prineren.essms_essms.activity.Leaves;
import prineren.essms_essms.activity.MyTask;
import prineren.essms_essms.activity.VisitorMeeting;
import prineren.essms_essms.admin.MisAdmin;
import prineren.essms_essms.admin.StudentsAdmin;
import prineren.essms_essms.admin.VistorAdmin;
import prineren.essms_essms.fragment.AssignedTask;
import prineren.essms_essms.fragment.DialogFullscreenFragment;
import prineren.essms_essms.fragment.ItemRequisitionPending;
import prineren.essms_essms.fragment.ItemRequisitionRejected;
import prineren.essms_essms.fragment.LeaveApply;
import prineren.essms_essms.fragment.LeaveAttendance;
import prineren.essms_essms.fragment.MyPendingTask;
import prineren.essms_essms.fragment.MyTeamTask;
import prineren.essms_essms.roomDB.DatabaseClient;
import prineren.essms_essms.roomDB.RoomDatabaseAdapter;
import prineren.essms_essms.staffmodule.BalanceLeave;
import prineren.essms_essms.staffmodule.LeaveApplyActs;
import prineren.essms_essms.staffmodule.LeaveApplyFragment;
import prineren.essms_essms.staffmodule.LeaveApplyStaff;
import prineren.essms_essms.staffmodule.LeaveHistory;
import prineren.essms_essms.staffmodule.StaffLeave;

/** Leaves, tasks, item requisitions, group chat, visitors and the admin screens, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextToast.class)
public class StaffJobsTest {

    @Test
    public void parentAppliesLeave() {
        // The intent returned by sign-in is the base Jobs.tile uses for each home tile, so the
        // same tile can be opened again later in the test to get a fresh screen.
        Intent main = Jobs.signIn("parent2@demo.example", "parent234");
        ApplyLeaveResponse leaves = open(ApplyLeaveResponse.class, Jobs.tile(main, "Apply Leave"));
        // The empty-list view must show first, which is why the later check expects exactly one
        // row after the new leave is sent.
        Jobs.await("the applied leaves", () -> visible(leaves, R.id.lnr_no_datas));

        leaves.findViewById(R.id.fab_add).performClick();
        ApplyLeave form = open(ApplyLeave.class, Jobs.started(leaves, ApplyLeave.class));
        Jobs.type(form, R.id.edittextseeremark, "Dental appointment");
        // Submitting with a remark but no category has to be refused by a toast, so the category
        // check runs before anything is sent.
        form.findViewById(R.id.permisiion).performClick();
        assertEquals("Please Select Leave Category", ShadowToast.getTextOfLatestToast());

        // The type dialog has nothing to offer until the form's array_statessubject field is
        // filled, so the test reads that field to know the types have arrived.
        Jobs.await("the leave types", () -> Jobs.field(form, "array_statessubject") != null);
        form.findViewById(R.id.leave_spinner).performClick();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 1 picks the second entry of the dialog's list, and the spinner then
        // shows that entry's label.
        types.getListView().performItemClick(null, 1, 1);
        assertEquals("Family Function", text(form, R.id.leave_spinner));
        pickDate(form, R.id.textView31, 4);
        pickDate(form, R.id.textView3, 3);
        // A second to-date pick, after the from-date's, is the one sent.
        pickDate(form, R.id.textView31, 6);
        form.findViewById(R.id.permisiion).performClick();
        Jobs.toast("Leave Applied Successfully");

        // Reopening the tile queries the list again, so the one row counted here is the saved
        // leave and not the form's own data.
        ApplyLeaveResponse again = open(ApplyLeaveResponse.class, Jobs.tile(main, "Apply Leave"));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.otherGridRecucleView);
        Jobs.await("the new leave", () -> list.getAdapter().getItemCount() == 1);
        String row = shown(list);
        assertTrue(row, row.contains("Dental appointment") && row.contains("Pending") && row.contains("Kabir Iyer"));
        // Only the last to-date pick, six days ahead, must appear in the row, formatted
        // day/month/year; picking on day 10 of a month would show day 16.
        assertTrue(row, row.contains(java.time.LocalDate.now().plusDays(6).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
    }

    @Test
    public void leavesTabsAndStaticScreens() {
        Jobs.signIn("parent@demo.example", "parent123");
        Leaves leaves = Robolectric.buildActivity(Leaves.class).setup().get();
        TabLayout tabs = (TabLayout) leaves.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Attendance", tabs.getTabAt(1).getText().toString());
        ((ViewPager) leaves.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page(leaves.getSupportFragmentManager(), prineren.essms_essms.fragment.LeaveHistory.class).getView());
        assertNotNull(page(leaves.getSupportFragmentManager(), LeaveAttendance.class).getView());
        page(leaves.getSupportFragmentManager(), LeaveApply.class).getView().findViewById(R.id.fab_add_frag).performClick();
        LeaveApplyFab fab = open(LeaveApplyFab.class, Jobs.started(leaves, LeaveApplyFab.class));
        // The two requisition fragments are hosted in the LeaveApplyFab screen just to get views;
        // commitNow makes their views exist before the next line reads them.
        ItemRequisitionPending pending = new ItemRequisitionPending();
        ItemRequisitionRejected rejected = new ItemRequisitionRejected();
        fab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pending).add(android.R.id.content, rejected).commitNow();
        // The text before the first separator is the empty-list message, the first non-blank text
        // in the pending page's view tree.
        assertEquals("No pending requisitions", texts(pending.getView(), new StringBuilder()).toString().split(" \\| ")[0]);
        assertNotNull(rejected.getView());

        LeaveApplyStaff form = Robolectric.buildActivity(LeaveApplyStaff.class).setup().get();
        // The half-day toggle shows the first/second-half choice and hides the to-date section;
        // the leave_upto toggle below does the opposite.
        form.findViewById(R.id.haldday_leave).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.first_secondhalf).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.leave_upto_apply).getVisibility());
        form.findViewById(R.id.leave_upto).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.todatechecked).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.hole_halfdayvis).getVisibility());
    }

    @Test
    public void staffAppliesHalfDayLeave() {
        Intent main = Jobs.signIn("staff@demo.example", "staff123");
        StaffLeave tabs = open(StaffLeave.class, Jobs.tile(main, "Leave Apply"));
        // The balance and history pages are children of the fragment in fragment_container, so
        // they are looked up in its child manager, not the activity's.
        BalanceLeave balance = page(childPages(tabs), BalanceLeave.class);
        RecyclerView balances = (RecyclerView) balance.getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("the balances", () -> balances.getAdapter().getItemCount() == 2);
        // Each row reads label, heading and value joined by the separator, so this account starts
        // with 7.0 days of the first type.
        assertTrue(shown(balances), shown(balances).contains("Casual Leave | Balance: | 7.0"));

        page(childPages(tabs), LeaveHistory.class).getView().findViewById(R.id.fab_add).performClick();
        LeaveApplyActs host = open(LeaveApplyActs.class, Jobs.started(tabs, LeaveApplyActs.class));
        // The form is a fragment, so its views are reached through getView rather than the
        // activity.
        LeaveApplyFragment form = (LeaveApplyFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View v = form.getView();
        // The approver's name is checked only after the leave types have loaded.
        Jobs.await("the leave types", () -> Jobs.field(form, "array_states") != null);
        assertEquals("Dr. S. Mehta (Principal)", text(v, R.id.approval_authority));
        v.findViewById(R.id.permisiion).performClick();
        // With no type chosen the submit is refused by a toast before any date is checked.
        assertEquals("Please Select Leave Type", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.leave_spinner).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // bt_pick_image opens the from-date picker; idling lets its dialog show before
        // Jobs.pickDate sets the day ten days ahead.
        v.findViewById(R.id.bt_pick_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.pickDate(10);
        // A half-day tap leaves no to-date to pick, so the row later shows day 10 as both from and
        // to.
        v.findViewById(R.id.haldday_leave).performClick();
        ((EditText) v.findViewById(R.id.edittextseeremark)).setText("Bank visit");
        v.findViewById(R.id.permisiion).performClick();
        // Success starts MainActivity and finishes the form's host; the toast is read only after
        // that start is seen.
        Jobs.awaitStarted(host, MainActivity.class);
        assertEquals("Leave Applied Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());

        StaffLeave again = open(StaffLeave.class, Jobs.tile(main, "Leave Apply"));
        RecyclerView mine = (RecyclerView) page(childPages(again), LeaveHistory.class).getView().findViewById(R.id.otherGridRecucleView);
        // Two rows means one existing leave plus the new one, and startsWith requires the new
        // leave to be listed first.
        Jobs.await("my leaves", () -> mine.getAdapter().getItemCount() == 2);
        assertTrue(shown(mine), shown(mine).startsWith("Casual Leave | From: | " + Jobs.day(10) + " | To: | " + Jobs.day(10) + " | Status: | Pending"));
        RecyclerView left = (RecyclerView) page(childPages(again), BalanceLeave.class).getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("the balances", () -> left.getAdapter().getItemCount() == 2);
        // The half day is taken off the balance: 7.0 minus 0.5 gives 6.5.
        assertTrue(shown(left), shown(left).contains("Casual Leave | Balance: | 6.5"));
    }

    @Test
    public void staffLeaveBeyondBalanceRefused() {
        Intent main = Jobs.signIn("staff@demo.example", "staff123");
        StaffLeave tabs = open(StaffLeave.class, Jobs.tile(main, "Leave Apply"));
        // The add button on the balance page opens the same form host as the one on the history
        // page.
        page(childPages(tabs), BalanceLeave.class).getView().findViewById(R.id.fab_add).performClick();
        LeaveApplyActs host = open(LeaveApplyActs.class, Jobs.started(tabs, LeaveApplyActs.class));
        LeaveApplyFragment form = (LeaveApplyFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View v = form.getView();
        Jobs.await("the leave types", () -> Jobs.field(form, "array_states") != null);
        v.findViewById(R.id.leave_spinner).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        v.findViewById(R.id.bt_pick_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From-date twenty days ahead and to-date forty days ahead, a span the test expects to be
        // more than this type's balance.
        Jobs.pickDate(20);
        // leave_upto must be tapped before bt_picka, since the to-date section stays hidden until
        // then.
        v.findViewById(R.id.leave_upto).performClick();
        v.findViewById(R.id.bt_picka).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Jobs.pickDate(40);
        ((EditText) v.findViewById(R.id.edittextseeremark)).setText("Long trip");
        v.findViewById(R.id.permisiion).performClick();
        Jobs.toast("Data Not Save Please Check");
        // After the refusal the form stays open so the user can change the dates.
        assertFalse(host.isFinishing());
    }

    @Test
    public void teacherClosesTask() {
        Intent main = Jobs.signIn("teacher@demo.example", "teacher123");
        MyTask tasks = open(MyTask.class, Jobs.tile(main, "My Task"));
        // After setup the assigned and pending task pages both exist in the activity's manager,
        // each filled from the server.
        RecyclerView assigned = (RecyclerView) page(tasks.getSupportFragmentManager(), AssignedTask.class).getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("my tasks", () -> assigned.getAdapter().getItemCount() == 2);
        RecyclerView pending = (RecyclerView) page(tasks.getSupportFragmentManager(), MyPendingTask.class).getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("pending tasks", () -> pending.getAdapter().getItemCount() == 2);
        assertTrue(shown(pending), shown(pending).contains("Prepare sports day list"));

        // row finds the task by its text and returns its clickable layout; tapping it opens the
        // remark dialog.
        row(assigned, "Submit term 1 marks", R.id.linear_layout_view).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        remark.findViewById(R.id.bt_submit).performClick();
        // An empty remark is refused before any save.
        assertEquals("Please fill Remark", ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.et_post)).setText("Marks uploaded");
        remark.findViewById(R.id.bt_submit).performClick();
        Jobs.awaitStarted(tasks, MainActivity.class);
        assertEquals("Record Saved Successfully", ShadowToast.getTextOfLatestToast());

        MyTask again = open(MyTask.class, Jobs.tile(main, "My Task"));
        RecyclerView open = (RecyclerView) page(again.getSupportFragmentManager(), AssignedTask.class).getView().findViewById(R.id.otherGridRecucleView);
        // One row left shows the closed task has dropped out of the assigned list.
        Jobs.await("my tasks", () -> open.getAdapter().getItemCount() == 1);
        assertFalse(shown(open).contains("Submit term 1 marks"));
    }

    @Test
    public void teacherGivesTeamTask() {
        Intent main = Jobs.signIn("teacher@demo.example", "teacher123");
        MyTask tasks = open(MyTask.class, Jobs.tile(main, "My Task"));
        ((ViewPager) tasks.findViewById(R.id.viewpager)).setCurrentItem(2);
        MyTeamTask team = page(tasks.getSupportFragmentManager(), MyTeamTask.class);
        RecyclerView list = (RecyclerView) team.getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("team tasks", () -> list.getAdapter().getItemCount() > 0);
        // The team list's size is not fixed, so it is kept here and the new task must raise it by
        // exactly one.
        int before = list.getAdapter().getItemCount();
        assertTrue(shown(list), shown(list).contains("Collect science projects") && shown(list).contains("Rohit Kumar"));

        team.getView().findViewById(R.id.fab_add).performClick();
        AddTask add = open(AddTask.class, Jobs.started(tasks, AddTask.class));
        Spinner employee = (Spinner) add.findViewById(R.id.add_task_employee);
        // The employee spinner is filled from the server with three entries; submitting before
        // then would find it empty.
        Jobs.await("the employees", () -> employee.getCount() == 3);
        Jobs.type(add, R.id.add_task_name, "Plan field trip");
        // A name alone is refused; category and due date are needed too.
        add.findViewById(R.id.add_task_submit).performClick();
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast());
        Jobs.type(add, R.id.add_task_category, "Events");
        add.findViewById(R.id.add_task_due).performClick();
        Jobs.pickDate(5);
        add.findViewById(R.id.add_task_submit).performClick();
        Jobs.awaitStarted(add, MainActivity.class);

        MyTask again = open(MyTask.class, Jobs.tile(main, "My Task"));
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView after = (RecyclerView) page(again.getSupportFragmentManager(), MyTeamTask.class).getView().findViewById(R.id.otherGridRecucleView);
        Jobs.await("team tasks", () -> after.getAdapter().getItemCount() == before + 1);
        assertTrue(shown(after), shown(after).contains("Plan field trip"));
    }

    @Test
    public void requisitionsByStatusAndDates() {
        Jobs.signIn("teacher@demo.example", "teacher123");
        // This screen is opened without an intent, so Robolectric gives it a default one.
        ItemRequisition screen = open(ItemRequisition.class, null);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.otherGridRecucleView);
        // The adapter is null until the first response, so it is checked before its count.
        Jobs.await("pending requisitions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Each row shows its number, a date, a time heading and the item; the first row is dated
        // two days ago.
        assertTrue(shown(list), shown(list).startsWith("1402 | Date: | " + Jobs.day(-2) + " | Time: | Whiteboard markers | 1401"));

        screen.findViewById(R.id.hambrge_menue_id_end).performClick();
        DialogFullscreenFragment filter = page(screen.getSupportFragmentManager(), DialogFullscreenFragment.class);
        Spinner status = (Spinner) filter.getView().findViewById(R.id.itemrequisition);
        // setSelection alone does not run the listener until a later layout, so the listener is
        // called directly to make the filter read status 1.
        status.setSelection(1);
        status.getOnItemSelectedListener().onItemSelected(status, null, 1, 1);
        // A range from today to seven days ahead takes in the approved requisition dated today.
        pickFilterDate(screen, filter.getView().findViewById(R.id.spn_from_date), 0);
        pickFilterDate(screen, filter.getView().findViewById(R.id.spn_to_date), 7);
        filter.getView().findViewById(R.id.bt_save).performClick();
        // After saving, the screen's header shows the chosen status.
        assertEquals("Approved", text(screen, R.id.tv_email));
        Jobs.await("approved requisitions", () -> list.getAdapter().getItemCount() > 0);
        // Exact equality proves only one row is shown; its blank time field adds no text and no
        // separator.
        assertEquals("1406 | Date: | " + Jobs.day(0) + " | Time: | Sports cones | ", shown(list));
    }

    @Test
    public void groupChat() throws Exception {
        Intent main = Jobs.signIn("teacher@demo.example", "teacher123");
        GroupChat groups = open(GroupChat.class, Jobs.tile(main, "Group Chat"));
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.otherGridRecucleView);
        Jobs.await("the groups", () -> list.getAdapter().getItemCount() == 3);
        row(list, "Science Club", R.id.gridMoreLayoutss_groupchat).performClick();
        // The chat screen is built from the intent groups started, and its controller is kept so
        // the finally block can tear it down.
        ActivityController<GroupChatDetail> chat = Robolectric.buildActivity(GroupChatDetail.class, shadowOf(groups).getNextStartedActivity()).setup();
        try {
            RecyclerView messages = (RecyclerView) chat.get().findViewById(R.id.recyclerview);
            // The message must be both on screen and stored in Room for that group before the
            // counts are checked.
            Jobs.await("the messages", () -> messages.getAdapter().getItemCount() > 0 && stored("1203").size() > 0);
            // Waiting further lets any later refresh run, and the count of one proves it did not
            // store the same message twice.
            Jobs.settle(1500);
            assertEquals("Anita Verma | Club meets on Friday. | " + Jobs.day(-1) + " | ", shown(messages));
            assertEquals(1, stored("1203").size());

            Jobs.type(chat.get(), R.id.text_content, "Bring your sketches");
            chat.get().findViewById(R.id.btn_send).performClick();
            Jobs.await("my message", () -> shown(messages).contains("Bring your sketches"));
            // A message sent as another user must reach the open chat without a tap, so the screen
            // has to fetch new messages by itself.
            post("/api/GroupChat/GroupChatlog", "GroupChatId=1203&UrId=1002&UserId=parent%40demo.example&Message=Noted%2C+thanks");
            Jobs.await("the new message", () -> shown(messages).contains("Rahul Sharma | Noted, thanks"));
            assertEquals(3, messages.getAdapter().getItemCount());
            // Three stored rows match the three shown: the first message, the user's own and the
            // other user's.
            assertEquals(3, stored("1203").size());
        } finally {
            // Pausing, stopping and destroying the screen must end its fetching, which the lines
            // after the block check.
            chat.pause().stop().destroy();
        }
        post("/api/GroupChat/GroupChatlog", "GroupChatId=1203&UrId=1002&UserId=parent%40demo.example&Message=Anyone+there");
        // Six seconds after the screen is destroyed the new post must not be stored, so the count
        // stays at three.
        Jobs.settle(6000);
        assertEquals("a closed chat polls no more", 3, stored("1203").size());
    }

    @Test
    public void visitorsOfTheDay() {
        Jobs.signIn("teacher@demo.example", "teacher123");
        VisitorMeeting screen = open(VisitorMeeting.class, null);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.otherGridRecucleView);
        Jobs.await("today's visitors", () -> list.getAdapter().getItemCount() == 2);
        // Each visitor row shows name, today's date with the time, purpose and address.
        assertTrue(shown(list), shown(list).contains("Ravi Gupta | " + Jobs.day(0) + " 09:15 | Purpose: | Parent meeting | Address: | 22 Market Lane"));
        // A visitor without a photo still shows the text.
        assertTrue(shown(list), shown(list).contains("Neha Singh | " + Jobs.day(0) + " 10:40 | Purpose: | Book delivery"));
        // Previous moves one day back, and the header shows that date with dashes in place of
        // slashes.
        screen.findViewById(R.id.previous_button).performClick();
        assertEquals(Jobs.day(-1).replace('/', '-'), text(screen, R.id.previous_but));
        Jobs.await("yesterday's visitors", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(shown(list), shown(list).contains("Kiran Bedi"));
        // Two taps on next go back to today and then to tomorrow, which has no visitors.
        screen.findViewById(R.id.next_button).performClick();
        screen.findViewById(R.id.next_button).performClick();
        Jobs.await("no visitors tomorrow", () -> visible(screen, R.id.lnr_no_datas));
        // The adapter must be emptied, not left holding yesterday's row.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void adminSeesVisitorsIn() {
        Jobs.signIn("admin@demo.example", "admin123");
        MisAdmin mis = open(MisAdmin.class, null);
        mis.findViewById(R.id.visitor_details).performClick();
        // The admin list shows each visitor's host and a mobile number masked to its last four
        // digits.
        VistorAdmin visitors = open(VistorAdmin.class, Jobs.started(mis, VistorAdmin.class));
        RecyclerView list = (RecyclerView) visitors.findViewById(R.id.otherGridRecucleView);
        Jobs.await("the visitors in", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(shown(list), shown(list).contains("Ravi Gupta | " + Jobs.day(0) + " 09:15 | To meet: | Anita Verma | Mobile: | ****** 1234"));
        assertTrue(shown(list), shown(list).contains("Neha Singh | " + Jobs.day(0) + " 10:40 | To meet: | Anita Verma | Mobile: | ****** 5678"));
        // A visitor present in the data but not listed as in must not be shown.
        assertFalse(shown(list).contains("Ajay Mehra"));
        mis.findViewById(R.id.students).performClick();
        // The students screen is only opened; setup must not throw.
        open(StudentsAdmin.class, Jobs.started(mis, StudentsAdmin.class));
    }

    /** The screen started with the intent; what was started before it is forgotten. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the returned screen is ready for taps.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Each call removes one started intent, so looping until null clears the list; the empty
        // body is intended.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // Robolectric keeps the started intents of all screens in one list
        }
        return screen;
    }

    /** The pages of the fragment that the screen hosts in its container (tabs of TabLeaveApply). */
    private static FragmentManager childPages(AppCompatActivity screen) {
        // Idling commits pending fragment transactions, so the container's fragment and its pages
        // exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the container holds no fragment this call fails with a null pointer.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager();
    }

    private static <T extends Fragment> T page(FragmentManager pages, Class<T> type) {
        // Idling first makes pages added by the last tap visible; the first fragment of the type
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : pages.getFragments()) if (type.isInstance(f)) return type.cast(f);
        // A missing page fails the test with the fragment type's name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps the date field and sets the day that many days from today in its picker. */
    private static void pickDate(Activity screen, int field, int days) {
        // The tap opens the date dialog that Jobs.pickDate then answers.
        screen.findViewById(field).performClick();
        Jobs.pickDate(days);
    }

    /** The chat messages of the group kept in the app's Room database (read off the main thread, as Room wants). */
    private static java.util.List<RoomDatabaseAdapter> stored(String group) {
        // A list holds the result because the lambda cannot assign a local variable; join makes
        // sure it is filled before get(0).
        java.util.List<java.util.List<RoomDatabaseAdapter>> out = new java.util.ArrayList<>();
        Thread reader = new Thread(() -> out.add(DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase().recipeDao().getAll(group)));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // If the reader thread throws, the list stays empty and get(0) fails the test.
        return out.get(0);
    }

    /** A form post to the school stand-in, as another user's app sends it. */
    private static void post(String path, String form) throws java.io.IOException {
        // setDoOutput makes the connection send a POST with the form as its body.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StandIns.school().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // Reading the response code sends the request; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Taps the filter's date button and picks the day that many days from today in its calendar. */
    private static void pickFilterDate(Activity screen, View button, int days) {
        button.performClick();
        // The picker is a platform fragment, so the framework manager is used; running pending
        // transactions lets the tag lookup find it.
        screen.getFragmentManager().executePendingTransactions();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker =
                (com.wdullaer.materialdatetimepicker.date.DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The day is today plus the given count, so 7 gives a week ahead and Calendar carries it
        // into the next month when needed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        picker.onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The OK button hands the date to the screen; idling and running transactions again leave
        // no dialog behind for the next pick.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getFragmentManager().executePendingTransactions();
    }

    /** The view of that id in the row of the list that shows the text. */
    private static View row(RecyclerView list, String text, int id) {
        // shown is called for its layout, so the rows exist as child views; only rows that fit the
        // laid-out height are searched.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new StringBuilder()).toString().contains(text)) return list.getChildAt(i).findViewById(id);
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of a list's rows, laid out in full. */
    private static String shown(RecyclerView list) {
        // RecyclerView creates its row views only during layout; a fixed 1080 by 10000 size lays
        // out every row of these short lists, and rows beyond that height would be missed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return texts(list, new StringBuilder()).toString();
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        // Blank text views are skipped, so empty fields add no separator and a row can end right
        // after its last real text.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.append(((TextView) v).getText().toString().trim()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth first, so texts appear in view tree order, which is the
            // order the assertions expect.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
