/*
 * Opens each school-information screen from its home tile after a parent signs in, or after a
 * teacher signs in for marks entry, and checks what it shows against the server's data for that
 * account. The screens covered are calendar, birthdays, library, syllabus and report-card
 * downloads, marks entry, PTM, SMS history, teachers, profile, emergency contacts, lesson plans,
 * and the empty panels of a second parent account. Tabbed screens are read through page, which
 * waits until the tab's fragment exists and its list has rows. column then joins one view's text
 * across all rows, so a whole list is compared in one assertion. Expected dates come from Jobs.day
 * relative to today, so they move with the run date.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.row;
import static prineren.essms_essms.Jobs.rows;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import prineren.essms_essms.activity.BirthdayActivity;
import prineren.essms_essms.activity.BirthdayAnimation;
import prineren.essms_essms.activity.CalenderActivity;
import prineren.essms_essms.activity.EmergencyContact;
import prineren.essms_essms.activity.LectureReport;
import prineren.essms_essms.activity.LibraryActivity;
import prineren.essms_essms.activity.MarksEntryActivity;
import prineren.essms_essms.activity.MarksEntryStudentDetail;
import prineren.essms_essms.activity.MarksReport;
import prineren.essms_essms.activity.MyClassActivity;
import prineren.essms_essms.activity.MyProfile;
import prineren.essms_essms.activity.Myteacher;
import prineren.essms_essms.activity.PaymentGateway;
import prineren.essms_essms.activity.PtmActivity;
import prineren.essms_essms.activity.RatingApp;
import prineren.essms_essms.activity.SmsHistory;
import prineren.essms_essms.activity.SubjectDetail;
import prineren.essms_essms.activity.SubjectDetailComing;
import prineren.essms_essms.activity.SyllabousActivity;
import prineren.essms_essms.activity.TimeTable;

/** The school-information screens, each started from its tile (or its intent). */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoJobsTest {
    /**
     * The parent credentials shared by most tests here.
     */
    private static final String PARENT = "parent@demo.example", PARENT_PW = "parent123";

    @Test
    public void calendarShowsTheMonthsEventsAndHolidaysAndStepsMonths() {
        CalenderActivity screen = Jobs.tile(PARENT, PARENT_PW, "Calendar", CalenderActivity.class);
        // Tab 0 of the calendar lists events and tab 1 lists holidays.
        View events = page(screen, 0), holidays = page(screen, 1);
        assertEquals("[Annual Sports Day, Science Exhibition]", column(list(events), R.id.holiday));
        assertEquals("[Founders Day, Winter Break]", column(list(holidays), R.id.holiday));
        // The first event falls on the 6th of the current month, compared through Jobs.day.
        assertEquals(Jobs.day(LocalDate.now().withDayOfMonth(6)), text(row(list(events), 0), R.id.FromDate));

        // The next button loads the following month's events, and the previous_but view then shows
        // that month as MMM-yyyy.
        events.findViewById(R.id.next_button).performClick();
        Jobs.await("next month", () -> column(list(events), R.id.holiday).equals("[Parent Teacher Meeting]"));
        assertEquals(LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("MMM-yyyy")), text(events, R.id.previous_but));
        // The holiday tab steps back on its own. The month before has no holidays, so its list
        // empties and the empty panel shows.
        holidays.findViewById(R.id.previous_button).performClick();
        Jobs.await("last month", () -> list(holidays).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, holidays.findViewById(R.id.lnr_no_datas).getVisibility());
    }


    @Test
    public void birthdaysOfClassmatesAndStaffAndTheBirthdayGreeting() {
        BirthdayActivity screen = Jobs.tile(PARENT, PARENT_PW, "Birthday", BirthdayActivity.class);
        // There are 3 classmates and 4 staff. Rows are found by name with rowWith, not by
        // position.
        RecyclerView mates = list(page(screen, 0)), staff = list(page(screen, 1));
        assertEquals(3, mates.getAdapter().getItemCount());
        assertEquals("14-MAR", text(rowWith(mates, R.id.name_birthday, "Aarav Sharma"), R.id.dateofbirth));
        assertEquals(4, staff.getAdapter().getItemCount());
        assertEquals("10-FEB", text(rowWith(staff, R.id.name_birthday, "Anita Verma"), R.id.dateofbirth));

        // Each call removes one recorded start, and the loop ends at the first null.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // drop the screens started before the greetings
        }
        // A first greeting is finished straight away. The end of the test checks that it never
        // starts MainActivity.
        BirthdayAnimation left = Robolectric.buildActivity(BirthdayAnimation.class).setup().get();
        left.finish();
        // The second greeting shows the birthday child's name. After its wait it must start
        // MainActivity and then finish.
        BirthdayAnimation greeting = Robolectric.buildActivity(BirthdayAnimation.class).setup().get();
        assertEquals("Aarav Sharma", text(greeting, R.id.birthdayname));
        Jobs.awaitStarted(greeting, MainActivity.class);
        Jobs.await("the greeting closed", greeting::isFinishing);
        // The greeting left during its wait opens nothing.
        shadowOf(greeting).getNextStartedActivity();
        // A further settle gives the finished first greeting's delayed work time to run before its
        // starts are checked.
        Jobs.settle(300);
        assertNull(Jobs.started(left, MainActivity.class));
    }

    @Test
    public void libraryShowsIssuedAndReturnedBooksWithDatesAndFines() {
        LibraryActivity screen = Jobs.tile(PARENT, PARENT_PW, "Library", LibraryActivity.class);
        RecyclerView issued = list(page(screen, 0)), returned = list(page(screen, 1));
        assertEquals("[The Jungle Book, Wings of Fire]", column(issued, R.id.BookTitle));
        // The first issued book has no fine, so its fine layout is GONE.
        assertEquals(View.GONE, row(issued, 0).findViewById(R.id.fine_layouts).getVisibility());
        View late = row(issued, 1);
        // The second issued book was issued 20 days ago and was due 6 days ago, so it shows a fine
        // of 30.
        assertEquals(Jobs.day(-20), text(late, R.id.IssueDate));
        assertEquals(Jobs.day(-6), text(late, R.id.DueDate));
        assertEquals("30", text(late, R.id.fines));
        assertEquals("[Panchatantra Tales, Malgudi Days]", column(returned, R.id.BookTitle));
        View back = row(returned, 1);
        // The second returned book was returned 18 days ago with a fine of 15.
        assertEquals(Jobs.day(-18), text(back, R.id.ReturnDate));
        assertEquals("15", text(back, R.id.fines));
    }

    @Test
    public void syllabusFileGoesToTheDownloadManager() throws Exception {
        SyllabousActivity screen = Jobs.tile(PARENT, PARENT_PW, "Syllabus", SyllabousActivity.class);
        RecyclerView subjects = rows(screen, R.id.otherGridRecucleView, 2);
        assertEquals("[Mathematics, Science]", column(subjects, R.id.SubjectName));
        row(subjects, 0).performClick();
        // The space in the file name must reach the download manager encoded as %20.
        assertServed(StandIns.school().url() + "/SyllabusUpload/Mathematics%20Syllabus.pdf", Jobs.lastDownload());
    }

    @Test
    public void reportCardGoesToTheDownloadManager() throws Exception {
        MarksReport screen = Jobs.tile(PARENT, PARENT_PW, "Report Card", MarksReport.class);
        RecyclerView cards = rows(screen, R.id.otherGridRecucleView, 2);
        assertEquals("[Term 1 Report Card, Term 2 Report Card]", column(cards, R.id.SubjectName));
        row(cards, 1).performClick();
        DownloadManager.Request r = Jobs.lastDownload();
        assertServed(StandIns.school().url() + "/ReportCards/term2.pdf", r);
        // The report-card request also carries the card's name as its title.
        assertEquals("Term 2 Report Card", shadowOf(r).getTitle().toString());
    }

    @Test
    public void marksEntryKeepsTheChosenClassAndOpensTheStudentDetail() {
        // signedIn opens the screen directly after a teacher signs in, without going through a
        // tile.
        MarksEntryActivity screen = Jobs.signedIn("teacher@demo.example", "teacher123", MarksEntryActivity.class);
        final Spinner classes = (Spinner) screen.findViewById(R.id.spinner_class);
        final Spinner sections = (Spinner) screen.findViewById(R.id.spinner_session);
        // All three spinner adapters (class, section and academic year) must be set, since each is
        // filled by its own reply.
        Jobs.await("classes and sections", () -> classes.getAdapter() != null && sections.getAdapter() != null
                && ((Spinner) screen.findViewById(R.id.spinner_academic)).getAdapter() != null);
        assertEquals("V", classes.getAdapter().getItem(0));
        assertEquals("VI", classes.getAdapter().getItem(1));
        assertEquals("B", sections.getAdapter().getItem(1));
        classes.setSelection(1);
        // Selecting the second class stores its id "6" in the default SharedPreferences under
        // SAVED_CLASS_ID. The test polls because the write follows the selection callback.
        Jobs.await("the class kept", () -> "6".equals(PreferenceManager.getDefaultSharedPreferences(screen).getString("SAVED_CLASS_ID", "")));

        // The permisiion control must open the student detail screen.
        MarksEntryStudentDetail detail = Jobs.tap(screen, screen.findViewById(R.id.permisiion), MarksEntryStudentDetail.class);
        assertEquals("Student Detail(Entry Marks)", text(detail, R.id.notice));
        // MyClassActivity is only checked to build with a content view.
        assertNotNull(Robolectric.buildActivity(MyClassActivity.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void ptmListsMeetingsWithAgendaDateAndTime() {
        PtmActivity screen = Jobs.tile(PARENT, PARENT_PW, "PTM", PtmActivity.class);
        RecyclerView meetings = rows(screen, R.id.otherGridRecucleView, 2);
        assertEquals("[Term 1 results, Annual day preparation]", column(meetings, R.id.user_namesss));
        // Totalsss shows the meeting date, 7 days ahead, and description shows its time.
        assertEquals(Jobs.day(7), text(row(meetings, 0), R.id.Totalsss));
        assertEquals("10:00 AM", text(row(meetings, 0), R.id.description));
    }

    @Test
    public void smsHistoryShowsDateOrPendingTextStatusAndNumber() {
        SmsHistory screen = Jobs.tile(PARENT, PARENT_PW, "SMS History", SmsHistory.class);
        RecyclerView sms = rows(screen, R.id.otherGridRecucleView, 3);
        // titleTextView shows the sent date of each message, or Pending for the unsent third one.
        assertEquals("[" + Jobs.day(-3) + ", " + Jobs.day(-1) + ", Pending]",
                column(sms, R.id.titleTextView));
        View first = row(sms, 0);
        assertEquals("Dear parent, Aarav was absent today.", text(first, R.id.namecome));
        // monthname shows the delivery status and amounts shows the phone number.
        assertEquals("Delivered", text(first, R.id.monthname));
        assertEquals("9810000001", text(first, R.id.amounts));
        assertEquals("Pending", text(row(sms, 2), R.id.monthname));
    }

    @Test
    public void myTeachersWithSubjectsAndTheClassTeacherMarked() {
        Myteacher screen = Jobs.tile(PARENT, PARENT_PW, "My Teachers", Myteacher.class);
        RecyclerView teachers = rows(screen, R.id.otherGridRecucleView, 3);
        // A teacher appears once for each subject. IsClassTeacher reads CT only on the class
        // teacher's row and is empty on the others.
        assertEquals("[Anita Verma, Rohit Kumar, Rohit Kumar]", column(teachers, R.id.name_teacher));
        assertEquals("[Mathematics, English, Science]", column(teachers, R.id.subjectnames));
        assertEquals("[CT, , ]", column(teachers, R.id.IsClassTeacher));
    }

    @Test
    public void myProfileShowsStudentParentsGuardianAndSiblings() {
        MyProfile screen = Jobs.tile(PARENT, PARENT_PW, "My Profile", MyProfile.class);
        RecyclerView siblings = rows(screen, R.id.otherGridRecucleView, 1);
        // The profile fields fill separately from the sibling list, hence the wait on studentname
        // before they are read.
        Jobs.await("the profile", () -> text(screen, R.id.studentname).length() > 0);
        assertEquals("Aarav Sharma", text(screen, R.id.studentname));
        assertEquals("V-A", text(screen, R.id.class_section));
        assertEquals("14/03/2014", text(screen, R.id.DateOfBirth));
        assertEquals("Rahul Sharma", text(screen, R.id.father_name));
        assertEquals("pooja@demo.example", text(screen, R.id.Mother_Email));
        assertEquals("Vinod Sharma", text(screen, R.id.Guardian_FirstName));
        assertEquals("9810000003", text(screen, R.id.Guardian_Mobile));
        assertEquals("[Diya Sharma]", column(siblings, R.id.name_sibling));
        assertEquals("[VI-B]", column(siblings, R.id.classses));
    }

    @Test
    public void emergencyContactsDialAndMail() {
        EmergencyContact screen = Jobs.tile(PARENT, PARENT_PW, "Emergency", EmergencyContact.class);
        RecyclerView contacts = rows(screen, R.id.otherGridRecucleView, 2);
        assertEquals("[Dr. Kavita Rao, Mr. Suresh Pal]", column(contacts, R.id.emergenyname));
        View doctor = row(contacts, 0);
        doctor.findViewById(R.id.phonecall).performClick();
        // The phone icon starts ACTION_DIAL with a tel: URI.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000011", dial.getDataString());
        doctor.findViewById(R.id.mail_box).performClick();
        // The mail icon starts a wrapping intent. The ACTION_SEND intent is read from its
        // EXTRA_INTENT, and the address is the first element of EXTRA_EMAIL.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("doctor@demo.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void lessonPlanFromSubjectToTopicToResourceLink() {
        LectureReport screen = Jobs.tile(PARENT, PARENT_PW, "Lesson Plan", LectureReport.class);
        RecyclerView subjects = rows(screen, R.id.otherGridRecucleView, 3);
        assertEquals("[Mathematics, English, Science]", column(subjects, R.id.subject_names));
        // Three taps go from subject to topic to resource, each on a new activity.
        SubjectDetail topics = Jobs.tap(screen, row(subjects, 0), SubjectDetail.class);
        RecyclerView plans = rows(topics, R.id.otherGridRecucleView, 2);
        assertEquals("[Fractions, Decimals]", column(plans, R.id.subject_names));
        SubjectDetailComing resources = Jobs.tap(topics, row(plans, 0), SubjectDetailComing.class);
        RecyclerView links = rows(resources, R.id.otherGridRecucleView, 2);
        assertEquals("[Fractions basics, Fractions on a number line]", column(links, R.id.topicname));
        View first = row(links, 0);
        row(links, 1);
        first.performClick();
        // Clicking a resource starts ACTION_VIEW on the file's address on the server.
        Intent open = shadowOf(resources).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(StandIns.school().url() + "/LessonPlans/fractions.txt", open.getDataString());
    }

    @Test
    public void timeTableRatingAndPaymentScreensAsTheirCodeReads() {
        TimeTable table = Jobs.signedIn(PARENT, PARENT_PW, TimeTable.class);
        // TimeTable shows its empty message and its adapter holds 0 rows.
        assertEquals("No Time Table", text(table, R.id.time_table_empty));
        assertEquals(0, ((RecyclerView) table.findViewById(R.id.otherGridRecucleView)).getAdapter().getItemCount());
        assertNotNull(Robolectric.buildActivity(RatingApp.class).setup().get().findViewById(android.R.id.content));
        Intent pay = new Intent(table, PaymentGateway.class).putExtra("Amounts", "7500").putExtra("InvoiceId", "4001");
        // PaymentGateway shows the Amounts extra in final_amount.
        assertEquals("7500", text(Jobs.open(PaymentGateway.class, pay), R.id.final_amount));
    }

    @Test
    public void emptyListsShowTheNoDataPanel() {
        // The second parent account has no data, and the screens below are built directly after
        // that sign-in.
        Jobs.signIn("parent2@demo.example", "parent234");
        for (Class<? extends Activity> type : Arrays.asList(MarksReport.class, SmsHistory.class, MyProfile.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            Jobs.await(type.getSimpleName() + " empty", () -> visible(screen, R.id.lnr_no_datas));
        }
        LibraryActivity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The library's second fragment, the returned-books tab, must show the empty panel. The
        // test waits until it has been added.
        Jobs.await("no returned books", () -> library.getSupportFragmentManager().getFragments().size() > 1
                && visible(library.getSupportFragmentManager().getFragments().get(1).getView(), R.id.lnr_no_datas));
        // Lesson plan id 904 has no resources, so SubjectDetailComing shows the empty panel.
        Intent water = new Intent(library, SubjectDetailComing.class).putExtra("SubjectPlanId", "904");
        Activity noResources = Jobs.open(SubjectDetailComing.class, water);
        Jobs.await("no resources", () -> visible(noResources, R.id.lnr_no_datas));
    }

    // ---- helpers

    /** The row whose view shows that text. */
    private static View rowWith(RecyclerView list, int id, String shown) {
        // Searches by adapter position, and fails the test with an AssertionError if no row
        // matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (text(row(list, i), id).equals(shown)) return row(list, i);
        throw new AssertionError("no row shows " + shown);
    }

    /** The download asks for that address, and the stand-in serves a file there. */
    private static void assertServed(String url, DownloadManager.Request r) throws Exception {
        assertEquals(url, shadowOf(r).getUri().toString());
        // Opens a real HTTP connection to the address. A 200 response shows that the server has
        // the file.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** The view of the tab's fragment, once its first reply has filled it. */
    private static View page(AppCompatActivity screen, int tab) {
        // Fragments are added asynchronously, so the wait checks both that an entry exists at that
        // index and that its view has been created.
        Jobs.await("tab " + tab, () -> screen.getSupportFragmentManager().getFragments().size() > tab
                && screen.getSupportFragmentManager().getFragments().get(tab).getView() != null);
        Fragment f = screen.getSupportFragmentManager().getFragments().get(tab);
        // A tab with no rows would time out here, so emptyListsShowTheNoDataPanel checks empty
        // tabs without page.
        Jobs.await("rows of tab " + tab, () -> list(f.getView()).getAdapter().getItemCount() > 0);
        return f.getView();
    }

    private static RecyclerView list(View root) {
        // Each tab's fragment and each list screen use the id otherGridRecucleView for their list.
        return (RecyclerView) root.findViewById(R.id.otherGridRecucleView);
    }

    /** One view's text of every row, as "[a, b]". */
    private static String column(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder("[");
        // For example, rows showing X, an empty text and Y give "[X, , Y]", and a list with no
        // rows gives "[]".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(i > 0 ? ", " : "").append(text(row(list, i), id));
        return out.append("]").toString();
    }
}
