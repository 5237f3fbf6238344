/*
 * Exercises the school-bus module under Robolectric, reaching it three ways: the main app's
 * Transport tile, the MapSibling screen, and the module's own splash, mobile sign-in and OTP
 * screens. The mainHome and busHome helpers sign in and then wait on UserLocalStore until student
 * data has been stored. This lets each test start from a home screen whose replies have arrived. A
 * typical test taps a card or menu item, takes the started intent from the shadow activity, and
 * opens it through Jobs. It then checks views, toasts, dialogs, notifications or rows in the local
 * notifications table. Every wait goes through Jobs.await, which idles the main looper until its
 * condition holds or 30 s pass.
 */
package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prineren.essms_essms.Jobs.row;
import static prineren.essms_essms.Jobs.text;
import static prineren.essms_essms.Jobs.visible;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatec.carmineschoolbus.ActivityBusRoute;
import com.bradatec.carmineschoolbus.DatabaseHelper;
import com.bradatec.carmineschoolbus.HomeActivity;
import com.bradatec.carmineschoolbus.MapsActivity;
import com.bradatec.carmineschoolbus.MyFirebaseMessagingService;
import com.bradatec.carmineschoolbus.NoticeBoardActivity;
import com.bradatec.carmineschoolbus.NotificationActivity;
import com.bradatec.carmineschoolbus.OtpActivity;
import com.bradatec.carmineschoolbus.ProfileActivity;
import com.bradatec.carmineschoolbus.UserLocalStore;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** The school-bus module, entered from the main app and from its own start, against the bus stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

    // ---- shared steps

    /** MainActivity of a signed-in parent, once its bus sign-in (mobile + RFID) has stored the students. */
    private static MainActivity mainHome(Intent signedIn) {
        // The wait needs both a stored student JSON string and an active student, so callers get a
        // MainActivity whose bus sign-in has finished; Jobs.await fails the test after 30 s
        // otherwise.
        MainActivity home = Jobs.open(MainActivity.class, signedIn);
        final UserLocalStore store = new UserLocalStore(home);
        Jobs.await("the bus sign-in", () -> store.getJsonStringStudent() != null && store.getActiveStudent() != null);
        return home;
    }

    /** The module's own sign-in: mobile, then the code from the reply; returns HomeActivity with its students. */
    private static HomeActivity busHome(String mobile, String code) {
        // Set up before any bus screen is built, so it is in place when the login click is
        // handled.
        StandIns.bus();
        final com.bradatec.carmineschoolbus.LoginActivity login =
                Robolectric.buildActivity(com.bradatec.carmineschoolbus.LoginActivity.class).setup().get();
        Jobs.type(login, R.id.bus_login_mobile, mobile);
        login.findViewById(R.id.bus_login_button).performClick();
        // awaitStarted is needed because the reply to the mobile number arrives on the main
        // looper, and only then does the login start OtpActivity; the intent stays on the started
        // list.
        OtpActivity otp = Jobs.open(OtpActivity.class, Jobs.awaitStarted(login, OtpActivity.class));
        Jobs.type(otp, R.id.otp_code, code);
        otp.findViewById(R.id.otp_verify).performClick();
        // Jobs.started does not wait: if the verify click has not started HomeActivity by now it
        // returns null and Jobs.open fails its assertNotNull.
        final HomeActivity home = Jobs.open(HomeActivity.class, Jobs.started(otp, HomeActivity.class));
        final UserLocalStore store = new UserLocalStore(home);
        // A last API hit time above zero is the sign that the student list has been fetched and
        // stored.
        Jobs.await("the students", () -> store.getLastApiHitTime() > 0);
        return home;
    }

    /**
     * Calls onCreateOptionsMenu on a fresh MenuBuilder, so item visibility and action views can be
     * read without an action bar; each call builds a new menu.
     */
    private static Menu optionsMenu(Activity screen) {
        Menu menu = new android.support.v7.view.menu.MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * The map only arrives through the getMapAsync callback; the one-slot array lets the lambda
     * hand it out, and idling the main looper runs the callback. If the callback has not run by
     * then, the result is null.
     */
    private static GoogleMap map(Activity screen, int id) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(id))
                .getMapAsync(m -> map[0] = m);
        // Without this idle the callback would still be queued and map[0] would be null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * The query goes to the SearchView of a freshly built menu, so filtering depends on the
     * listener the screen's onCreateOptionsMenu attaches to that view; submit is false, so only
     * the text-change path runs.
     */
    private static void search(Activity screen, String text) {
        Menu menu = optionsMenu(screen);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    /**
     * Reads the message of the most recent AlertDialog the app showed, whichever screen showed it.
     */
    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // ---- the Transport tile

    @Test
    public void transportTileShowsTheBusOfTheOpenRouteAndFollowsIt() {
        // The first parent's open route is the one the map intent names.
        MainActivity home = mainHome(Jobs.signIn("parent@demo.example", "parent123"));
        Jobs.tapTile(home, "Transport");
        Intent mapIntent = Jobs.started(home, MapsActivity.class);
        assertNotNull(mapIntent);
        // routeDetails begins with "Route " followed by the route name and an opening bracket;
        // only that prefix is checked.
        assertTrue(mapIntent.getStringExtra("routeDetails").startsWith("Route Route 9 Shuttle("));

        MapsActivity maps = Jobs.open(MapsActivity.class, mapIntent);
        final TextView speed = (TextView) maps.findViewById(R.id.maps_speed);
        // The speed label gains its "Speed:" text once the first bus position has been shown, so
        // it marks that the camera has a target.
        Jobs.await("the bus position", () -> speed.getText().toString().startsWith("Speed:"));
        assertEquals("Bus 9 (DL1PC9012)", maps.getTitle().toString());
        LatLng first = map(maps, R.id.map).getCameraPosition().target;
        assertNotNull(first);

        // Clearing the label means the next wait can pass only after a new position has been
        // written.
        speed.setText("");
        // Advances the main looper by 30 s of simulated time so that the screen's delayed refresh
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Jobs.await("the next position", () -> speed.getText().toString().startsWith("Speed:"));
        LatLng next = map(maps, R.id.map).getCameraPosition().target;
        // Only latitude is compared; the test passes if the second fix differs from the first in
        // latitude.
        assertTrue("the bus moved from " + first + " to " + next, next.latitude != first.latitude);
    }

    @Test
    public void transportTileHidesSpeedWhereTheSchoolDisallowsItAndRefusesWithoutACardOrWindow() {
        Intent signedIn = Jobs.signIn("parent@demo.example", "parent123");
        // the sibling switch leaves Diya's card as the current child's
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "RF1002").commit();
        // The card preference is written before MainActivity opens, so the Transport tile reads
        // card RF1002 instead of the signed-in child's default.
        MainActivity diya = mainHome(signedIn);
        Jobs.tapTile(diya, "Transport");
        Intent mapIntent = Jobs.started(diya, MapsActivity.class);
        // The default of true means a missing extra would fail this check, so the intent must
        // explicitly carry false.
        assertFalse(mapIntent.getBooleanExtra("showSpeed", true));
        assertEquals("Bus 9 (DL1PC9012)", mapIntent.getStringExtra("vehicleName"));
        // Removes the map intent from the started list, so the later started(noCard, …) check
        // cannot see it.
        shadowOf(diya).getNextStartedActivity();

        // An empty card value is the case in which the tile must refuse with a toast.
        PreferenceManager.getDefaultSharedPreferences(diya).edit().putString("CURRENT_CLID_SELECTED_LOGIN_TransRFID", "").commit();
        // Opened with Jobs.open rather than mainHome, so it does not wait for the bus sign-in to
        // store students.
        MainActivity noCard = Jobs.open(MainActivity.class, signedIn);
        Jobs.tapTile(noCard, "Transport");
        assertEquals("Transport Facility is Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(Jobs.started(noCard, MapsActivity.class));

        // The second parent's routes are outside their time windows, so the tile shows a dialog
        // instead of starting the map.
        MainActivity kabir = mainHome(Jobs.signIn("parent2@demo.example", "parent234"));
        Jobs.tapTile(kabir, "Transport");
        assertNull(Jobs.started(kabir, MapsActivity.class));
        String message = latestDialogMessage();
        assertTrue(message, message.startsWith(kabir.getString(R.string.wrong_window_tracking)));
        // The dialog lists both the pickup and the drop window after the fixed wrong-window text.
        assertTrue(message, message.contains("Your Pickup Route from ") && message.contains("Your Drop Route from "));
    }

    // ---- MapSibling

    @Test
    public void mapSiblingOpensTheBusHomeOfTheSignedInChild() {
        // mainHome is called first so that MapSibling finds the bus sign-in's stored students.
        MainActivity main = mainHome(Jobs.signIn("parent@demo.example", "parent123"));
        prineren.essms_essms.activity.MapSibling sibling =
                Robolectric.buildActivity(prineren.essms_essms.activity.MapSibling.class).setup().get();
        HomeActivity home = Jobs.tap(sibling, sibling.findViewById(R.id.btnroute), HomeActivity.class);
        assertEquals("Aarav Sharma", home.getTitle().toString());
        // The count in the label, 3, matches the three notices that the notice board test loads
        // for this parent.
        assertEquals("NOTICEBOARD (3)", text(home, R.id.notificationLabel));

        ProfileActivity profile = Jobs.tap(home, home.findViewById(R.id.card_profile), ProfileActivity.class);
        assertEquals("9810000001", text(profile, R.id.profile_mobile));
    }

    // ---- the module's own start

    @Test
    public void ownStartSignsInByCodeThenGoesStraightHomeRefreshingAnOldCache() {
        // Module's own start: the splash waits, then shows the login screen; a fresh cache skips
        // straight to home.
        StandIns.bus();
        com.bradatec.carmineschoolbus.SplashActivity splash =
                Robolectric.buildActivity(com.bradatec.carmineschoolbus.SplashActivity.class).setup().get();
        // The splash advances to login only after a delay, so 3 s of looper time are run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        com.bradatec.carmineschoolbus.LoginActivity login = Jobs.next(splash, com.bradatec.carmineschoolbus.LoginActivity.class);

        Jobs.type(login, R.id.bus_login_mobile, "9000000000");
        login.findViewById(R.id.bus_login_button).performClick();
        // An unregistered number gets a toast and no OTP screen.
        Jobs.toast("This mobile number is not registered");

        Jobs.type(login, R.id.bus_login_mobile, "9830000001");
        login.findViewById(R.id.bus_login_button).performClick();
        // awaitStarted waits for the reply, then next removes that intent from the list as it
        // opens the screen.
        Jobs.awaitStarted(login, OtpActivity.class);
        OtpActivity otp = Jobs.next(login, OtpActivity.class);
        EditText code = (EditText) otp.findViewById(R.id.otp_code);
        code.setText("1111");
        otp.findViewById(R.id.otp_verify).performClick();
        // A wrong code is reported as an error on the field, and HomeActivity is not started.
        assertEquals("Wrong code", code.getError().toString());
        assertNull(Jobs.started(otp, HomeActivity.class));
        code.setText("6543");
        final HomeActivity home = Jobs.tap(otp, otp.findViewById(R.id.otp_verify), HomeActivity.class);
        Jobs.await("the student's name", () -> "Riya Das".equals(home.getTitle().toString()));

        // next start: a fresh cache goes home at once; an old one is fetched again first
        com.bradatec.carmineschoolbus.SplashActivity again =
                Robolectric.buildActivity(com.bradatec.carmineschoolbus.SplashActivity.class).setup().get();
        // With a cache fresh from the sign-in above, setup alone already starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        UserLocalStore store = new UserLocalStore(home);
        // A zero hit time makes the cache look old.
        store.setLastApiHitTime(0);
        final com.bradatec.carmineschoolbus.SplashActivity old =
                Robolectric.buildActivity(com.bradatec.carmineschoolbus.SplashActivity.class).create().get();
        // Nothing is started yet: the splash first fetches the students again.
        assertNull(Jobs.started(old, HomeActivity.class));
        Jobs.awaitStarted(old, HomeActivity.class);
        // The refetch stored a new hit time before going home.
        assertTrue(store.getLastApiHitTime() > 0);
    }

    // ---- from HomeActivity

    @Test
    public void mapCardOpensTheOpenRouteOfTheChosenStudentWithSpeedOnlyWhereAllowed() {
        // Starts with the first student selected; speed is shown for that student's school.
        HomeActivity home = busHome("9810000001", "4321");
        home.findViewById(R.id.card_map).performClick();
        Intent aarav = Jobs.started(home, MapsActivity.class);
        // A default of false means the extra must be present and true.
        assertTrue(aarav.getBooleanExtra("showSpeed", false));
        // Removes the first map intent so the next started() call sees the second.
        shadowOf(home).getNextStartedActivity();

        home.findViewById(R.id.card_change_student).performClick();
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 1 of the student chooser, which is the second student, and the title
        // changes to match.
        choose.getListView().performItemClick(null, 1, 1);
        assertEquals("Diya Sharma", home.getTitle().toString());
        home.findViewById(R.id.card_map).performClick();
        Intent diya = Jobs.started(home, MapsActivity.class);
        assertFalse(diya.getBooleanExtra("showSpeed", true));
        MapsActivity maps = Jobs.open(MapsActivity.class, diya);
        // With showSpeed false, the map screen hides the speed label entirely, not just blanks it.
        assertEquals(View.GONE, maps.findViewById(R.id.maps_speed).getVisibility());
        assertTrue(text(maps, R.id.maps_route_details).startsWith("Route Route 9 Shuttle("));
    }

    @Test
    public void mapCardOutsideTheRouteWindowsNamesThem() {
        // This parent's route windows are closed now, so the map card refuses with the windows
        // dialog.
        HomeActivity home = busHome("9830000001", "6543");
        home.findViewById(R.id.card_map).performClick();
        assertNull(Jobs.started(home, MapsActivity.class));
        assertTrue(latestDialogMessage().contains("Your Pickup Route from "));
    }

    @Test
    public void pushMessagesAreStoredByTextAndWindowAndOpenTheNotifications() {
        HomeActivity home = busHome("9810000001", "4321");
        UserLocalStore store = new UserLocalStore(home);
        // The ages are in seconds: 8 days is 691200, and 7 days less 1800 s is 603000. Against the
        // 7-day mark of 604800, only the first should be purged.
        for (long age : new long[]{8 * 86400, 7 * 86400 - 1800}) {
            ContentValues old = new ContentValues();
            old.put("student_id", "1001");
            old.put("type", "INFO");
            old.put("message", age > 7 * 86400 ? "last week's message" : "a message of almost a week ago");
            // created_at holds epoch seconds, hence the division of the millisecond clock by 1000.
            old.put("created_at", System.currentTimeMillis() / 1000 - age);
            new DatabaseHelper(home).getWritableDatabase().insert("notifications", null, old);
        }

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The two pushes carry only a message text; the type shown later is derived from that
        // text.
        service.onMessageReceived(new RemoteMessage("fcm", Collections.singletonMap("message", "Card swiped on Bus 9")));
        service.onMessageReceived(new RemoteMessage("fcm", Collections.singletonMap("message", "Bus 9 is 5 minutes away")));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification at id 0 holds a PendingIntent whose saved intent is the one a tap would
        // launch.
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());

        // A first setup runs the purge; the wait below confirms it before the list is read again.
        Robolectric.buildActivity(NotificationActivity.class, tap).setup();
        final android.database.sqlite.SQLiteDatabase db = new DatabaseHelper(home).getReadableDatabase();
        // 3 is the two pushes plus the almost-week-old row, once the 8-day row has gone.
        Jobs.await("the purge", () -> android.database.DatabaseUtils.queryNumEntries(db, "notifications") == 3);
        NotificationActivity list = Jobs.open(NotificationActivity.class, tap);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.notifications_card_recycler_view);
        assertEquals("only the week-old message is purged", 3, rows.getAdapter().getItemCount());
        // Rows are newest first: the arrival message is typed Pickup, and the swipe message before
        // it is typed RFID.
        assertEquals("Pickup", text(row(rows, 0), R.id.msgtype));
        assertEquals("RFID", text(row(rows, 1), R.id.msgtype));
        search(list, "swiped");
        // The filter runs through the SearchView listener, so the wait covers any later redraw.
        Jobs.await("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Card swiped on Bus 9", text(row(rows, 0), R.id.tv_message));

        // A new selected student makes the next push be stored under student 1002, apart from the
        // first student's rows.
        store.setSelectedStudent("1002");
        service.onMessageReceived(new RemoteMessage("fcm", Collections.singletonMap("message", "Bus 9 is at the school gate")));
        NotificationActivity diyas = Jobs.open(NotificationActivity.class, tap);
        RecyclerView diya = (RecyclerView) diyas.findViewById(R.id.notifications_card_recycler_view);
        // The list shows only the selected student's messages, so just the newest push appears.
        assertEquals(1, diya.getAdapter().getItemCount());
        assertEquals("Drop", text(row(diya, 0), R.id.msgtype));
        // Delete-all empties the adapter at once, with no wait needed.
        shadowOf(diyas).clickMenuItem(R.id.action_delete_all_notificaitons);
        assertEquals(0, diya.getAdapter().getItemCount());
    }

    @Test
    public void noticeBoardListsTheSchoolsNoticesAndSearchesThem() {
        HomeActivity home = busHome("9810000001", "4321");
        NoticeBoardActivity board = Jobs.tap(home, home.findViewById(R.id.card_notice_board), NoticeBoardActivity.class);
        final RecyclerView rows = (RecyclerView) board.findViewById(R.id.noticeboard_card_recycler_view);
        // The three notices arrive by reply, so the count is awaited.
        Jobs.await("the notices", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Buses leave 30 minutes early on Friday for the sports meet.", text(row(rows, 0), R.id.tv_message));
        // The search is on the message text: "bus card" matches one of the three notices.
        search(board, "bus card");
        Jobs.await("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Carry the bus card every day: it is punched when boarding.", text(row(rows, 0), R.id.tv_message));
    }

    @Test
    public void changeRouteSendsTheChoiceAndShowsItOnlyWhereAllowed() {
        HomeActivity home = busHome("9830000001", "6543");
        // This parent's school shows the change-route item.
        assertTrue(optionsMenu(home).findItem(R.id.action_change_route).isVisible());
        home.findViewById(R.id.card_changebus).performClick();
        android.support.v7.app.AlertDialog kind = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the kind chooser is drop, which the confirmed choice sends as the "type"
        // extra.
        kind.getListView().performItemClick(null, 1, 1);
        kind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The route screen is started after the dialog's button handler; idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent routesIntent = Jobs.started(home, ActivityBusRoute.class);
        assertEquals("drop", routesIntent.getStringExtra("type"));

        // next removes the intent, but routesIntent was kept so that its result can be delivered
        // back below.
        ActivityBusRoute routes = Jobs.next(home, ActivityBusRoute.class);
        final ListView list = (ListView) routes.findViewById(R.id.list_BusRoute);
        Jobs.await("the school's drop routes", () -> list.getAdapter().getCount() == 3);
        Jobs.type(routes, R.id.edit_Search, "DL1PC5678");
        // Typing a registration number filters at once, so the count is checked without waiting.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // The route screen finishes after the change reply arrives and its toast names the new
        // drop route.
        Jobs.await("the change", () -> routes.isFinishing());
        assertEquals("Drop route changed to Route 3 Afternoon", ShadowToast.getTextOfLatestToast());

        // Hands RESULT_OK back to HomeActivity, which reloads the students behind a dialog; the
        // wait ends when that dialog is gone.
        shadowOf(home).receiveResult(routesIntent, Activity.RESULT_OK, null);
        Jobs.await("the students", () -> !ShadowDialog.getLatestDialog().isShowing());
        ProfileActivity profile = Jobs.tap(home, home.findViewById(R.id.card_profile), ProfileActivity.class);
        assertTrue(text(profile, R.id.profile_drop).startsWith("Drop: Route 3 Afternoon"));

        // feature bit 4 of Kabir's school hides the change
        shadowOf(home).clickMenuItem(R.id.action_logout);
        // This school's feature bit 4 hides the change-route item.
        assertFalse(optionsMenu(busHome("9820000001", "5432")).findItem(R.id.action_change_route).isVisible());
    }

    @Test
    public void settingsSendTheAlertSwitchesAndCancelPutsThemBack() {
        HomeActivity home = busHome("9810000001", "4321");
        com.bradatec.carmineschoolbus.SettingsActivity settings =
                Jobs.tap(home, home.findViewById(R.id.card_settings), com.bradatec.carmineschoolbus.SettingsActivity.class);
        android.preference.PreferenceFragment fragment =
                (android.preference.PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        android.preference.SwitchPreference app = (android.preference.SwitchPreference) fragment.findPreference("new_app_message");
        // Turning the switch on asks for confirmation, and the positive button sends it.
        app.performClick(fragment.getPreferenceScreen());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the toast because the switch is reported on only once the reply arrives.
        Jobs.toast("App alerts on");
        assertTrue(app.isChecked());

        android.preference.SwitchPreference sms = (android.preference.SwitchPreference) fragment.findPreference("new_sms_message");
        sms.performClick(fragment.getPreferenceScreen());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sms.isChecked());
        assertEquals("Cancelled SMS Settings", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportsShowTheDaysBusEvents() {
        HomeActivity home = busHome("9810000001", "4321");
        com.bradatec.carmineschoolbus.ReportsActivity reports =
                Jobs.tap(home, home.findViewById(R.id.card_graphs), com.bradatec.carmineschoolbus.ReportsActivity.class);
        final RecyclerView rows = (RecyclerView) reports.findViewById(R.id.reports_recycler_view);
        // Today's report has three bus events, the first of which is an RFID swipe.
        Jobs.await("today's events", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("RFID", text(row(rows, 0), R.id.msgtype));

        reports.findViewById(R.id.reports_date).performClick();
        // Five days back is a day with no events, so the empty label is shown and the list is
        // emptied.
        Jobs.pickDate(-5);
        Jobs.await("an empty day", () -> visible(reports, R.id.reports_empty_label));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void setHomeAsksForLocationThenSendsTheTappedPoint() {
        HomeActivity home = busHome("9810000001", "4321");
        // Without location permission, the menu item asks for it instead of opening the map.
        shadowOf(home).clickMenuItem(R.id.action_mark_home);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A prompt dismissed without an answer comes back with empty arrays.
        home.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        assertEquals("Permission denied, could not access location!", ShadowToast.getTextOfLatestToast());
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant shows the instruction toast; this result alone does not open the screen.
        assertEquals("Set Pickup/Drop location by clicking on map!", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // With the permission held and GPS on, the same menu item now starts SetHomeActivity
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(home).clickMenuItem(R.id.action_mark_home);
        com.bradatec.carmineschoolbus.SetHomeActivity setHome = Jobs.next(home, com.bradatec.carmineschoolbus.SetHomeActivity.class);
        // The camera is moved to a known point before the map is clicked.
        map(setHome, R.id.set_home_map).moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(28.6304, 77.2177)));
        ((SupportMapFragment) setHome.getSupportFragmentManager().findFragmentById(R.id.set_home_map)).getView().performClick();
        Jobs.type(setHome, R.id.set_home_address, "12 Park Street");
        setHome.findViewById(R.id.set_home_save).performClick();
        // Saving sends the point and address; the screen finishes once the reply arrives.
        Jobs.await("the saved point", setHome::isFinishing);
        assertEquals("Home location saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeMenuRefreshesTestsAlertsShowsAboutAndSignsOut() {
        HomeActivity home = busHome("9810000001", "4321");
        UserLocalStore store = new UserLocalStore(home);
        // The alert token is stored after a background registration, so the wait comes first.
        Jobs.await("the alert registration", () -> store.getFcmKey() != null);
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(), store.getFcmKey());
        shadowOf(home).clickMenuItem(R.id.action_test_notification);
        Jobs.await("the test alert", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Test notification sent to "));

        // A zero hit time lets the check below see that the refresh stored a new one.
        store.setLastApiHitTime(0);
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        assertEquals("Refreshing...", ShadowToast.getTextOfLatestToast());
        Jobs.await("the refreshed students", () -> store.getLastApiHitTime() > 0);
        // Refresh before any student list has arrived: nothing cached yet.
        store.saveJsonStringStudent(null);
        store.setLastApiHitTime(0);
        // Only create() runs, so the refresh is triggered by the menu click instead of by the
        // screen's start.
        HomeActivity fresh = Robolectric.buildActivity(HomeActivity.class).create().get();
        shadowOf(fresh).clickMenuItem(R.id.action_refresh);
        Jobs.await("the first students", () -> store.getLastApiHitTime() > 0);

        shadowOf(home).clickMenuItem(R.id.action_about_us);
        assertEquals("Version: 1.0.11", text(Jobs.next(home, com.bradatec.carmineschoolbus.AboutUsActivity.class), R.id.appversion));
        assertEquals(home.getString(R.string.action_faq),
                Robolectric.buildActivity(com.bradatec.carmineschoolbus.FaqActivity.class).setup().get().getTitle().toString());
        // Only needs to set up without throwing.
        Robolectric.buildActivity(com.bradatec.carmineschoolbus.NoInternetActivity.class).setup();

        shadowOf(home).clickMenuItem(R.id.action_logout);
        assertNotNull(Jobs.started(home, com.bradatec.carmineschoolbus.LoginActivity.class));
        // Signing out clears the stored user, starts the login screen and finishes home.
        assertNull(store.getLoggedInUser());
        assertTrue(home.isFinishing());
    }
}
