package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.rows;
import static prineren.essms_essms.Jobs.text;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bradatec.carmineschoolbus.UserLocalStore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import prineren.MyFirebaseMessagingService;
import prineren.essms_essms.activity.ApplyLeaveResponse;
import prineren.essms_essms.activity.Assignment;
import prineren.essms_essms.activity.AttendanceCalender;
import prineren.essms_essms.activity.AttendenceMarkeTeacher;
import prineren.essms_essms.activity.BirthdayActivity;
import prineren.essms_essms.activity.CalenderActivity;
import prineren.essms_essms.activity.DiaryActivity;
import prineren.essms_essms.activity.EmergencyContact;
import prineren.essms_essms.activity.EssmsUrlScreen;
import prineren.essms_essms.activity.FeesActivity;
import prineren.essms_essms.activity.GroupChat;
import prineren.essms_essms.activity.HomeWorkActivity;
import prineren.essms_essms.activity.InoutRecord;
import prineren.essms_essms.activity.LectureReport;
import prineren.essms_essms.activity.LibraryActivity;
import prineren.essms_essms.activity.LoginActivity;
import prineren.essms_essms.activity.MarksReport;
import prineren.essms_essms.activity.MyProfile;
import prineren.essms_essms.activity.MyTask;
import prineren.essms_essms.activity.Myteacher;
import prineren.essms_essms.activity.NoticceActivity;
import prineren.essms_essms.activity.PtmActivity;
import prineren.essms_essms.activity.SiblingActivity;
import prineren.essms_essms.activity.SmsHistory;
import prineren.essms_essms.activity.SplashActivity;
import prineren.essms_essms.activity.SyllabousActivity;
import prineren.essms_essms.activity.TransportIO;
import prineren.essms_essms.activity.VisitorMeeting;
import prineren.essms_essms.adapter.HomeData;
import prineren.essms_essms.staffmodule.StaffLeave;

/** Launch, school code, sign-in, the home grid, switching child, sign-out, push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextToast.class)
public class StartJobsTest {
    /**
     * The parent account used throughout, always with password "parent123"; its first child, shown
     * on the home, is Aarav Sharma.
     */
    private static final String PARENT = "parent@demo.example";

    // ---- launch and school code

    /** Also the README's start: the launcher, the school code, a parent's sign-in, the home grid (printed). */
    @Test
    public void launchLeadsThroughSchoolCodeAndSignInToTheHomeGrid() {
        StandIns.school();
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started during setup, so the move to the school-code screen is deferred
        // rather than made in onCreate.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Intent toSchool = Jobs.awaitStarted(splash, EssmsUrlScreen.class);
        // Wall-clock time, so the splash must hold the code screen back for at least 3000 ms from
        // its creation.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        EssmsUrlScreen school = Jobs.open(EssmsUrlScreen.class, toSchool);
        Jobs.type(school, R.id.url_taken, "DEMO");
        school.findViewById(R.id.proceed).performClick();
        LoginActivity login = Jobs.open(LoginActivity.class, Jobs.awaitStarted(school, LoginActivity.class));
        Jobs.type(login, R.id.user_name, PARENT);
        Jobs.type(login, R.id.user_password, "parent123");
        login.findViewById(R.id.sign_in).performClick();
        MainActivity home = Jobs.open(MainActivity.class, Jobs.awaitStarted(login, MainActivity.class));
        // The news line is filled after a network reply, so it is read only once it is non-empty.
        Jobs.await("the news", () -> text(home, R.id.TextView03).length() > 0);
        assertEquals("Aarav Sharma", text(home, R.id.user_name));
        System.out.println("Home of " + text(home, R.id.user_name) + " | news: " + text(home, R.id.TextView03) + " | tiles: " + tiles(home));
    }

    @Test
    public void aKnownSchoolCodeOpensSignInWithTheSchoolsNameAndLogo() {
        EssmsUrlScreen screen = Jobs.school("DEMO");
        Jobs.awaitStarted(screen, LoginActivity.class);
        SharedPreferences school = screen.getSharedPreferences(MainActivity.USER_PREF, Context.MODE_PRIVATE);
        assertEquals(StandIns.school().url(), school.getString("BaseURL", null));
        // A sign-in screen built without the code screen's intent still shows the school's name,
        // so it reads what the code screen stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Demo Public School", text(login, R.id.schoolname));
        ImageView logo = login.findViewById(R.id.logo_url);
        // Picasso loads the logo on its own, so each poll moves the fake clock on 100 ms, and the
        // drawable is compared by simple class name.
        Jobs.await("the logo", () -> ticking(() -> logo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void anUnknownOrEmptySchoolCodeAsksForAValidOne() {
        // Both an unknown code and an empty one must give the same message.
        for (String code : new String[]{"NOSUCH", ""}) {
            // Clears earlier toasts so the wait below only sees this round's message.
            ShadowToast.reset();
            EssmsUrlScreen screen = Jobs.school(code);
            Jobs.await("the message", () -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.showedToast("Please Enter Valid School Code or URL"));
            assertNull(shadowOf(screen).peekNextStartedActivity());
            // A rejected code leaves no base URL behind.
            assertNull(screen.getSharedPreferences(MainActivity.USER_PREF, Context.MODE_PRIVATE).getString("BaseURL", null));
        }
    }

    // ---- sign-in

    @Test
    public void aParentSignsInToTheFirstChildWithPushTokenAndSocialLinks() throws Exception {
        // An old link is stored first, so the later check proves sign-in wrote the school's link
        // instead of leaving this one.
        prefs().edit().putString("facebook_sp", "https://facebook.example/old").commit();
        Jobs.awaitStarted(Jobs.school("DEMO"), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Jobs.type(login, R.id.user_name, PARENT);
        Jobs.type(login, R.id.user_password, "parent123");
        login.findViewById(R.id.sign_in).performClick();
        // one main-thread task at a time: the home must not open before the child is stored
        long end = System.currentTimeMillis() + 15000;
        // Runs the main looper one task at a time and checks after each one, so the preferences
        // read below are exactly those present when the home intent appeared; when the looper is
        // idle it sleeps, letting a network reply arrive, and gives up after 15 seconds.
        while (Jobs.started(login, MainActivity.class) == null) {
            assertTrue("no home", System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
            else Thread.sleep(5);
        }
        // "1001" is the first child's id; the bus test expects the same id.
        assertEquals("1001", prefs().getString("CURRENT_CLID_SELECTED_LOGIN", ""));
        assertEquals("Aarav Sharma", prefs().getString("CURRENT_CLID_SELECTED_LOGIN_StudentName", ""));
        Jobs.await("the social links", () -> "https://facebook.example/demoschool".equals(prefs().getString("facebook_sp", "")));
        Map<?, ?> tokens = (Map<?, ?>) Jobs.field(Jobs.field(StandIns.school(), "data"), "pushTokens");
        Jobs.await("the push token", () -> tokens.containsValue(FirebaseInstanceId.getInstance().getToken()));
    }

    @Test
    public void teacherStaffAndAdminEachReachTheirOwnGrid() {
        // Keys are "user/password"; the LinkedHashMap keeps the admin last, which the check after
        // the loop depends on.
        Map<String, List<String>> grids = new LinkedHashMap<>();
        grids.put("teacher@demo.example/teacher123", Arrays.asList("Notice", "Homework", "Diary", "PTM", "ATT MARK.", "Group Chat", "Leave Apply", "My Task", "Logout"));
        grids.put("staff@demo.example/staff123", Arrays.asList("Notice", "Leave Apply", "My Task", "Logout"));
        grids.put("admin@demo.example/admin123", Arrays.asList("Leave Apply", "Logout"));
        for (Map.Entry<String, List<String>> g : grids.entrySet()) {
            String[] user = g.getKey().split("/");
            // Compares the whole list, so order as well as content counts.
            assertEquals(g.getValue(), tiles(home(user[0], user[1])));
        }
        // The home opens too for a signed-in admin who has no photo.
        prefs().edit().putString("ImageFileName", "").commit();
        // The home is built without an intent, so it works from the stored sign-in alone.
        assertEquals(grids.get("admin@demo.example/admin123"), tiles(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aWrongPasswordOrEmptyFieldsShowTheErrorAndStayOnSignIn() {
        EssmsUrlScreen screen = Jobs.school("DEMO");
        Jobs.awaitStarted(screen, LoginActivity.class);
        shadowOf(screen).clearNextStartedActivities();
        // A wrong password is refused by the server with a dialog; blank fields are refused with a
        // toast.
        for (String[] entry : new String[][]{{PARENT, "wrong"}, {"", ""}}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Jobs.type(login, R.id.user_name, entry[0]);
            Jobs.type(login, R.id.user_password, entry[1]);
            login.findViewById(R.id.sign_in).performClick();
            if (entry[0].isEmpty()) Jobs.toast("User Name And Password Is Blank....");
            else Jobs.await("the error", () -> alert("User Name And Password incorrect") != null);
            // Forgets this round's dialog so the next round cannot find it.
            ShadowDialog.reset();
            assertNull(shadowOf(login).peekNextStartedActivity());
            // A refused sign-in stores no user id.
            assertNull(prefs().getString("USER_ID", null));
        }
    }

    // ---- the home grid and its tiles

    @Test
    public void theHomeGridFiltersShowsNewsHeaderAndLeavesOnTwoBacks() {
        MainActivity home = home(PARENT, "parent123");
        // The full parent grid, 23 tiles in this order; eachTileOpensItsScreen relies on the same
        // order.
        assertEquals(Arrays.asList("Notice", "Assignment", "Homework", "Fee", "Calendar", "Attendance", "Syllabus", "Diary",
                "SMS History", "Lesson Plan", "Report Card", "Library", "My Profile", "Transport", "Apply Leave", "Transport I/O",
                "PTM", "In/out Record", "My Teachers", "Group Chat", "Emergency", "Birthday", "Logout"), tiles(home));
        assertEquals("Aarav Sharma", text(home, R.id.user_name));
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Rahul Sharma", text(header, R.id.name_drawer));
        assertEquals(PARENT, text(header, R.id.email));

        // "tr" keeps both Transport tiles although they begin with a capital, so the filter
        // ignores case here.
        Jobs.type(home, R.id.et_search, "tr");
        assertEquals(Arrays.asList("Transport", "Transport I/O"), tiles(home));
        // The mic button asks for speech recognition for a result; a fake result with two
        // candidates is handed back.
        home.findViewById(R.id.bt_mic).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("li", "lie")));
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, heard);
        // Only the first candidate, "li", goes into the search box, leaving the Library tile.
        assertEquals("li", text(home, R.id.et_search));
        assertEquals(Arrays.asList("Library"), tiles(home));

        Jobs.await("the news", () -> text(home, R.id.TextView03).length() > 0);
        assertEquals("Annual Sports Day on Saturday, Science exhibition entries open", text(home, R.id.TextView03));
        Jobs.settle(500);
        assertNull(alert("New version available"));

        // The first back press only shows a toast; the second moves the task to the back.
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void anOutdatedVersionGetsTheUpdateDialog() {
        JsonObject school = (JsonObject) Jobs.field(Jobs.field(StandIns.school(), "data"), "school");
        String min = school.get("minVersion").getAsString();
        // Signs in with the original value; the raised value is set only before the home opens.
        Intent signedIn = Jobs.signIn("staff@demo.example", "staff123");
        school.addProperty("minVersion", "1.0.12");
        try {
            MainActivity home = Jobs.open(MainActivity.class, signedIn);
            Jobs.await("the update dialog", () -> alert("New version available") != null);
            // The positive button opens a link ending in the app's package id and finishes the
            // home.
            alert("New version available").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().endsWith("id=prineren.essms_essms"));
            assertTrue(home.isFinishing());
        } finally {
            school.addProperty("minVersion", min);
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        // Target screens in grid order with Transport and Logout left out: 21 classes for the 21
        // remaining titles.
        Class<?>[] parent = {NoticceActivity.class, Assignment.class, HomeWorkActivity.class, FeesActivity.class,
                CalenderActivity.class, AttendanceCalender.class, SyllabousActivity.class, DiaryActivity.class, SmsHistory.class,
                LectureReport.class, MarksReport.class, LibraryActivity.class, MyProfile.class, ApplyLeaveResponse.class,
                TransportIO.class, PtmActivity.class, InoutRecord.class, Myteacher.class, GroupChat.class, EmergencyContact.class,
                BirthdayActivity.class};
        MainActivity home = home(PARENT, "parent123");
        List<String> titles = new ArrayList<>(tiles(home));
        titles.removeAll(Arrays.asList("Transport", "Logout"));
        // Titles are matched to classes by index, so a grid change shifts every pairing, and an
        // extra tile runs past the array.
        for (int i = 0; i < titles.size(); i++) screens.put(titles.get(i), parent[i]);
        assertOpens(home, screens);
        screens.clear();
        // Tiles that only the teacher grid has.
        screens.put("ATT MARK.", AttendenceMarkeTeacher.class);
        screens.put("Leave Apply", StaffLeave.class);
        screens.put("My Task", MyTask.class);
        assertOpens(home("teacher@demo.example", "teacher123"), screens);
    }

    @Test
    public void theHomeSignsInToTheBusWithTheChildsCardOnly() {
        StandIns.bus();
        MainActivity parent = home(PARENT, "parent123");
        UserLocalStore store = new UserLocalStore(parent);
        Jobs.await("the bus students", () -> !store.getSelectedStudent().isEmpty());
        // The bus module's student data holds the first child's card id, 1001.
        assertTrue(store.getJsonStringStudent().contains("\"student_id\":\"1001\""));
        home("teacher@demo.example", "teacher123");
        // Waits until the latest dialog stops showing, that is until the bus reply for the teacher
        // has been handled.
        Jobs.await("the bus reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        // After a teacher's sign-in the same store reads no student JSON.
        assertNull(store.getJsonStringStudent());
    }

    // ---- switch child, sign out

    @Test
    public void theSiblingItemSwitchesTheHomeToTheChosenChild() {
        MainActivity home = home(PARENT, "parent123");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.siblings, 0);
        SiblingActivity siblings = Jobs.next(home, SiblingActivity.class);
        // Waits for the two children's rows; position 1 is the second child.
        RecyclerView list = rows(siblings, R.id.otherGridRecucleView, 2);
        assertEquals("Diya Sharma", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.name));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lyt_parent).performClick();
        MainActivity next = Jobs.next(siblings, MainActivity.class);
        assertEquals("Diya Sharma", text(next, R.id.user_name));
        // The home loads the chosen child's own news.
        Jobs.await("the news", () -> text(next, R.id.TextView03).contains("Parent orientation for class VI"));
    }

    @Test
    public void anAdminWithoutChildrenSeesAnEmptySiblingList() {
        MainActivity home = home("admin@demo.example", "admin123");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.siblings, 0);
        SiblingActivity siblings = Jobs.next(home, SiblingActivity.class);
        // The hidden progress header marks the end of loading; only then is the empty-list view
        // checked.
        Jobs.await("the empty list", () -> siblings.findViewById(R.id.pbHeaderProgress).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, siblings.findViewById(R.id.lnr_no_datas).getVisibility());
    }

    @Test
    public void signingOutReturnsToSignInAndTheNextLaunchAsksAgain() {
        MainActivity home = home(PARENT, "parent123");
        // signed in, a launch goes through to the home
        EssmsUrlScreen again = Robolectric.buildActivity(EssmsUrlScreen.class).setup().get();
        // While signed in, the code screen forwards to sign-in and sign-in forwards to the home.
        assertTrue(Jobs.started(again, LoginActivity.class) != null);
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(Jobs.started(auto, MainActivity.class) != null);

        Jobs.tapTile(home, "Logout");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued work of the confirmed sign-out before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Jobs.started(home, LoginActivity.class) != null);
        // Signing out removes the stored user id.
        assertNull(prefs().getString("USER_ID", null));
        // Clears the home's started intents so they are not taken for later launches.
        shadowOf(home).clearNextStartedActivities();
        EssmsUrlScreen launch = Robolectric.buildActivity(EssmsUrlScreen.class).setup().get();
        // After signing out, neither the code screen nor the sign-in screen forwards anywhere.
        assertNull(shadowOf(launch).peekNextStartedActivity());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    // ---- push messages

    @Test
    public void aPushMessageWithAnImagePostsANotificationOpeningItsScreen() {
        StandIns.school();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Each row holds a title, the value for key_2 or null, and the screen the notification
        // must open: MainActivity without key_2, VisitorMeeting for "Visitor".
        String[][] messages = {{"Fee reminder", null, MainActivity.class.getName()}, {"Visitor at gate", "Visitor", VisitorMeeting.class.getName()}};
        for (String[] m : messages) {
            Map<String, String> data = new HashMap<>();
            data.put("title", m[0]);
            data.put("body", "Details inside");
            data.put("imageUrl", StandIns.school().url() + "/Images/logo.png");
            if (m[1] != null) data.put("key_2", m[1]);
            service.onMessageReceived(new RemoteMessage("school", data));
            // The image is fetched first, so polling steps the fake clock; the count stays 1 for
            // both messages, so the second posting replaces the first.
            Jobs.await("the notification", () -> ticking(() -> shadowOf(manager).size() == 1
                    && m[0].equals(shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE))));
            Notification n = shadowOf(manager).getAllNotifications().get(0);
            assertEquals("Details inside", n.extras.getString(Notification.EXTRA_TEXT));
            // The notification's tap intent names the expected screen.
            assertEquals(m[2], shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void aPushMessageWithoutAnImagePostsItsText() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Holiday tomorrow");
        data.put("body", "School closed");
        service.onMessageReceived(new RemoteMessage("school", data));
        // With no image there is nothing to wait for, so a short settle is enough before counting.
        Jobs.settle(500);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("School closed", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    // ---- helpers

    private static SharedPreferences prefs() {
        // The app's default preferences, which hold the sign-in state these tests check and clear.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The home after a sign-in on a signed-out app (as after the Logout tile). */
    private static MainActivity home(String user, String password) {
        // Wipes all preferences first so every sign-in starts signed out.
        prefs().edit().clear().commit();
        return Jobs.open(MainActivity.class, Jobs.signIn(user, password));
    }

    private static List<String> tiles(MainActivity home) {
        // Titles come from the adapter, so only tiles left after filtering are listed.
        ListAdapter a = ((GridView) home.findViewById(R.id.home_grid)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) out.add(((HomeData) a.getItem(i)).getTitle());
        return out;
    }

    private static void assertOpens(MainActivity home, Map<String, Class<?>> screens) {
        for (Map.Entry<String, Class<?>> s : screens.entrySet()) {
            Jobs.tapTile(home, s.getKey());
            Intent opened = shadowOf(home).getNextStartedActivity();
            // The tile's title is the failure message, naming the tile that opened the wrong
            // screen.
            assertEquals(s.getKey(), s.getValue().getName(), opened.getComponent().getClassName());
        }
    }

    /** The shown support AlertDialog whose message starts with the text, or null. */
    private static AlertDialog alert(String message) {
        // Only dialogs still showing count; startsWith lets messages with extra text after the
        // given start match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                TextView m = d.findViewById(android.R.id.message);
                if (m != null && m.getText().toString().startsWith(message)) return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Lets the fake clock run on (Picasso hands over its images on a delayed message), then tests. */
    private static boolean ticking(BooleanSupplier condition) {
        // Moves the fake clock 100 ms on each call, so repeated polling lets delayed main-looper
        // messages run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return condition.getAsBoolean();
    }
}
