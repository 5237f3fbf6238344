/*
 * Drives the notice, homework, assignment and diary screens under Robolectric. Each test signs in
 * as a parent or a teacher, opens a screen from its home tile, and checks rows, paging, detail
 * screens, downloads and uploads. Three private helpers carry the shared steps: scrollToEnd asks
 * for the next page and waits, downloaded reads the address of the last download request, and
 * upload runs the service intent that a form started. Tests that submit a form call upload()
 * before they reopen the list, so the new row is only looked for after the service has run.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.row;
import static prineren.essms_essms.Jobs.rows;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import prineren.essms_essms.activity.Assignment;
import prineren.essms_essms.activity.AssignmentActivityDetail;
import prineren.essms_essms.activity.DiaryActivity;
import prineren.essms_essms.activity.DiaryDetals;
import prineren.essms_essms.activity.DiaryUploadParents;
import prineren.essms_essms.activity.HomeWorkActivity;
import prineren.essms_essms.activity.HomeWorkDetailActivity;
import prineren.essms_essms.activity.HomeworkUploadSubmit;
import prineren.essms_essms.activity.NoticceActivity;
import prineren.essms_essms.activity.NoticeDetailActivity;
import prineren.essms_essms.activity.UploadDiary;

/** Notices, homework, assignments and the diary: lists from their tiles, details, downloads, uploads. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /** Scrolls to the end of the list and waits until the page asked for there has been handled. */
    private static void scrollToEnd(Activity screen, RecyclerView list) {
        // The footer is looked up before scrolling so that the wait below can watch it. The test
        // takes its going GONE as the sign that the page asked for has been handled.
        final View footer = screen.findViewById(R.id.include_load_more_footers);
        // A jump far past any list height reaches the last row whatever the row count.
        list.scrollBy(0, 100000);
        // A one-pixel smooth scroll at the end position gives the list a further scroll event
        // while the last row is on screen.
        list.smoothScrollBy(0, 1);
        // When no further page exists, the footer stays GONE and the wait ends at once. The
        // notices test relies on this when it checks that a second call leaves the count at 7.
        Jobs.await("the next page", () -> footer.getVisibility() == View.GONE);
    }

    /** The address the system's download manager was handed last. */
    private static String downloaded() {
        // The request's URI is read through its Robolectric shadow. Tests compare it with an
        // address built by file(...).
        return shadowOf(Jobs.lastDownload()).getUri().toString();
    }

    /** Runs the upload the screen handed to the upload service, until it is done. */
    private static void upload() {
        // getNextStartedService removes one recorded service intent per call. The validation steps
        // assert that it returns null, which shows that nothing was sent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("upload started", started);
        // The recorded intent is replayed into a freshly built UploadService, and startCommand(0,
        // 1) passes no flags and start id 1. The upload only runs because of this replay.
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
        // The wait ends once the service's static task list holds no task, which means the upload
        // has finished.
        Jobs.await("the upload", () -> UploadService.getTaskList().isEmpty());
    }

    private static String file(String path) {
        // Prefixes a path with the school server's base URL; for example,
        // file("/NoticeUpload/circular.pdf") gives that base URL followed by the path.
        return StandIns.school().url() + path;
    }

    @Test
    public void noticesPageRefreshOpenAndDownload() throws Exception {
        // The signed-in home intent is kept so that the notice tile can be reopened at the end of
        // the test.
        Intent main = Jobs.signIn("parent@demo.example", "parent123");
        NoticceActivity screen = Jobs.tile(main, "Notice", NoticceActivity.class);
        // The first page holds 5 notices. Scrolling to the end loads 2 more, for 7 in all.
        RecyclerView list = rows(screen, R.id.recyclerView, 5);
        assertEquals("Holiday homework", text(row(list, 0), R.id.name));
        scrollToEnd(screen, list);
        rows(screen, R.id.recyclerView, 7);
        assertEquals("School reopens after break", text(row(list, 6), R.id.name));
        scrollToEnd(screen, list);
        // A second scroll at the end brings no further page, so the count must still be 7.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.lnr_no_datas).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.otherSwipeLayout);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener, so the
        // test reads it by reflection and calls it the way a swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, so the assertion below shows that the screen's refresh
        // handler switched it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());

        // A class's notice is answered for the chosen child of that class.
        NoticeDetailActivity detail = Jobs.tap(screen, row(list, 4).findViewById(R.id.lyt_parent), NoticeDetailActivity.class);
        // The detail screen lists one attachment. Its title and text arrive separately from the
        // list, which is why the next line waits for the title.
        RecyclerView files = rows(detail, R.id.recyclerviewnoticedetail, 1);
        Jobs.await("the notice", () -> text(detail, R.id.student_name).equals("Class V picnic"));
        assertEquals("Class V goes to the city park on Friday.", text(detail, R.id.descriptionss).trim());
        // Clicking the attachment's layout hands a request to the download manager. Its address
        // must be the notice upload path on the server.
        row(files, 0).findViewById(R.id.gridMoreLayoutss).performClick();
        assertEquals(file("/NoticeUpload/circular.pdf"), downloaded());

        // Opened once, the notice is shown apart from the unread ones.
        RecyclerView again = rows(Jobs.tile(main, "Notice", NoticceActivity.class), R.id.recyclerView, 5);
        // Row 4, which was just opened, now has a transparent background, while the unread row 0
        // stays white.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row(again, 4).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) row(again, 0).getBackground()).getColor());
    }

    @Test
    public void homeworkPagesOpensAndDownloads() {
        // This overload of Jobs.tile signs in and opens the tile in one call.
        HomeWorkActivity screen = Jobs.tile("parent@demo.example", "parent123", "Homework", HomeWorkActivity.class);
        // The add control is hidden for a parent; teacherSetsHomework taps the same control as a
        // teacher.
        assertEquals(View.GONE, screen.findViewById(R.id.pop_upsss_addd).getVisibility());
        RecyclerView list = rows(screen, R.id.recyclerView, 5);
        scrollToEnd(screen, list);
        // 5 homework rows are on the first page, and 6 after the end scroll.
        rows(screen, R.id.recyclerView, 6);
        assertEquals("Fractions worksheet", text(row(list, 5), R.id.name));

        View decimals = row(list, 2);
        assertEquals("Decimals practice", text(decimals, R.id.name));
        // Opening row 2 must show its title, its description, the teacher's name under
        // notice_refred_by and one downloadable file.
        HomeWorkDetailActivity detail = Jobs.tap(screen, decimals.findViewById(R.id.lyt_parent), HomeWorkDetailActivity.class);
        RecyclerView files = rows(detail, R.id.recyclerviewhomeworkdetail, 1);
        Jobs.await("the homework", () -> text(detail, R.id.student_name).equals("Decimals practice"));
        assertEquals("Exercise 4.2, all questions.", text(detail, R.id.descriptionss).trim());
        assertEquals("Aarav Sharma", text(detail, R.id.notice_refred_by));
        row(files, 0).findViewById(R.id.gridMoreLayoutss).performClick();
        assertEquals(file("/HomeworkUpload/worksheet.pdf"), downloaded());
    }

    @Test
    public void teacherSetsHomework() {
        Intent main = Jobs.signIn("teacher@demo.example", "teacher123");
        HomeWorkActivity screen = Jobs.tile(main, "Homework", HomeWorkActivity.class);
        // The teacher account starts with 3 homework rows and has 4 after the upload.
        rows(screen, R.id.recyclerView, 3);
        final HomeworkUploadSubmit form = Jobs.tap(screen, screen.findViewById(R.id.pop_upsss_addd), HomeworkUploadSubmit.class);
        final Spinner classes = (Spinner) form.findViewById(R.id.upload_class);
        final Spinner sections = (Spinner) form.findViewById(R.id.upload_section);
        // The form is only used once both spinners hold 2 entries each, since both are filled from
        // server replies.
        Jobs.await("the classes", () -> classes.getCount() == 2 && sections.getCount() == 2);
        // A submit with subject and title empty must show the toast and start no service.
        form.findViewById(R.id.upload_submit).performClick();
        assertEquals("Please enter Subject and Title", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Index 1 picks the second entry of each spinner.
        classes.setSelection(1);
        sections.setSelection(1);
        Jobs.type(form, R.id.upload_subject, "Science");
        Jobs.type(form, R.id.upload_title, "Seed germination");
        Jobs.type(form, R.id.upload_description, "Grow a bean in wet cotton.");
        // A valid submit starts the upload service, which upload() then runs to completion.
        form.findViewById(R.id.upload_submit).performClick();
        upload();

        // The new homework must come first in the reopened list, with its title under name and its
        // subject under description.
        RecyclerView list = rows(Jobs.tile(main, "Homework", HomeWorkActivity.class), R.id.recyclerView, 4);
        assertEquals("Seed germination", text(row(list, 0), R.id.name));
        assertEquals("Science", text(row(list, 0), R.id.description));
    }

    @Test
    public void assignmentsPageAndOpen() {
        Assignment screen = Jobs.tile("parent@demo.example", "parent123", "Assignment", Assignment.class);
        RecyclerView list = rows(screen, R.id.recyclerView, 5);
        scrollToEnd(screen, list);
        // There are 5 assignment rows on the first page and 6 after the end scroll.
        rows(screen, R.id.recyclerView, 6);
        assertEquals("Maths project", text(row(list, 5), R.id.name));

        // Row 0 has one attachment, listed by its file name, and the empty panel stays hidden.
        AssignmentActivityDetail detail = Jobs.tap(screen, row(list, 0).findViewById(R.id.lyt_parent), AssignmentActivityDetail.class);
        RecyclerView files = rows(detail, R.id.recyclervieassignmentdetail, 1);
        Jobs.await("the assignment", () -> text(detail, R.id.student_name).equals("Poem recital"));
        assertEquals("Learn a poem of your choice.", text(detail, R.id.descriptionss).trim());
        assertEquals("project.pdf", text(row(files, 0), R.id.SubjectName));
        assertFalse(visible(detail, R.id.lnr_no_datas));

        // Row 1 has no attachments. The empty panel is awaited because the attachment reply
        // arrives after the screen opens.
        AssignmentActivityDetail bare = Jobs.tap(screen, row(list, 1).findViewById(R.id.lyt_parent), AssignmentActivityDetail.class);
        Jobs.await("no attachments", () -> visible(bare, R.id.lnr_no_datas));
    }

    @Test
    public void diaryListsAndOpensAThread() {
        DiaryActivity screen = Jobs.tile("parent@demo.example", "parent123", "Diary", DiaryActivity.class);
        // The diary holds 3 entries, and row 1 is labelled as uploaded by parents.
        RecyclerView list = rows(screen, R.id.recyclerView, 3);
        assertEquals("Uploaded By Parents", text(row(list, 1), R.id.name));
        scrollToEnd(screen, list);
        // The end scroll adds nothing, so the count stays at 3.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.lnr_no_datas).getVisibility());

        // Row 2 opens a thread of 2 messages. The first shows who entered it and its text, and the
        // second shows the reply.
        DiaryDetals thread = Jobs.tap(screen, row(list, 2).findViewById(R.id.lyt_parent), DiaryDetals.class);
        RecyclerView messages = rows(thread, R.id.otherGridRecucleView, 2);
        assertEquals("Anita Verma", text(row(messages, 0), R.id.enterdby));
        assertEquals("Aarav did very well in the class test.", text(row(messages, 0), R.id.message_show));
        assertEquals("Thank you, ma'am.", text(row(messages, 1), R.id.message_show));
    }

    @Test
    public void parentWritesToTheDiary() throws Exception {
        // A second parent account whose diary starts empty, so the empty panel must appear first.
        Intent main = Jobs.signIn("parent2@demo.example", "parent234");
        final DiaryActivity screen = Jobs.tile(main, "Diary", DiaryActivity.class);
        Jobs.await("the empty diary", () -> visible(screen, R.id.lnr_no_datas));
        final DiaryUploadParents form = Jobs.tap(screen, screen.findViewById(R.id.pop_upsss_addd_float), DiaryUploadParents.class);
        // teachersList is a field of the form, read directly. The wait lasts until both teachers
        // have arrived.
        Jobs.await("the teachers", () -> form.teachersList.size() == 2);
        // A one-letter description is rejected: the test sees the toast and no service start.
        Jobs.type(form, R.id.edittextsee_descrptn, "K");
        form.findViewById(R.id.permisiion_parents).performClick();
        assertEquals("Please enter Description", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The teacher control opens an AlertDialog list. Item 1 is chosen and confirmed, and the
        // main looper is idled so that the chosen name reaches the tv view.
        form.findViewById(R.id.spinnerssss_teachers).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(null, 1, 1);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rohit Kumar", text(form, R.id.tv));
        Jobs.type(form, R.id.edittextsee_descrptn, "Kabir has a cold today.");
        // A camera picture is named by its file; a chosen file is what goes up.
        form.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The camera result is a 4×4 bitmap in the "data" extra. The screen shows a name ending in
        // .jpg for it.
        assertTrue(text(form, R.id.uploadvaluesss).endsWith(".jpg"));
        // A real temporary file is written so that the file-picker result (request code 1) points
        // at readable content.
        File note = File.createTempFile("note", ".txt");
        Files.write(note.toPath(), "Doctor's note".getBytes(StandardCharsets.UTF_8));
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        // This submit now has a teacher, a full description and a chosen file, so it starts the
        // upload.
        form.findViewById(R.id.permisiion_parents).performClick();
        upload();

        // The reopened diary has 1 entry, and its thread holds only the message just written.
        DiaryActivity again = Jobs.tile(main, "Diary", DiaryActivity.class);
        RecyclerView list = rows(again, R.id.recyclerView, 1);
        DiaryDetals thread = Jobs.tap(again, row(list, 0).findViewById(R.id.lyt_parent), DiaryDetals.class);
        assertEquals("Kabir has a cold today.", text(row(rows(thread, R.id.otherGridRecucleView, 1), 0), R.id.message_show));
    }

    @Test
    public void teacherWritesToAClassDiary() {
        Intent main = Jobs.signIn("teacher@demo.example", "teacher123");
        DiaryActivity screen = Jobs.tile(main, "Diary", DiaryActivity.class);
        final UploadDiary form = Jobs.tap(screen, screen.findViewById(R.id.pop_upsss_addd_float), UploadDiary.class);
        final Spinner classes = (Spinner) form.findViewById(R.id.upload_class);
        final Spinner sections = (Spinner) form.findViewById(R.id.upload_section);
        // The class and section spinners must each hold 2 entries before they are set.
        Jobs.await("the classes", () -> classes.getCount() == 2 && sections.getCount() == 2);
        classes.setSelection(1);
        sections.setSelection(1);
        Jobs.type(form, R.id.upload_subject, "Science fair");
        Jobs.type(form, R.id.upload_description, "Bring your projects on Thursday.");
        // The diary form is sent with only the subject and the description filled in.
        form.findViewById(R.id.upload_submit).performClick();
        upload();

        // The class diary now has 4 entries. The newest comes first, showing the second class and
        // the second section as VI-B under ReferredBy.
        RecyclerView list = rows(Jobs.tile(main, "Diary", DiaryActivity.class), R.id.recyclerView, 4);
        assertEquals("Science fair", text(row(list, 0), R.id.name));
        assertEquals("VI-B", text(row(list, 0), R.id.ReferredBy));
    }
}
