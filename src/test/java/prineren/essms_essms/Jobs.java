package prineren.essms_essms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import prineren.essms_essms.activity.EssmsUrlScreen;
import prineren.essms_essms.activity.LoginActivity;

/** What the job tests share: waiting for the app's replies, signing in, opening screens, reading them. */
public final class Jobs {
    private Jobs() {
    }

    // ---- waiting

    /** Runs the main looper until the condition holds (replies arrive there), for at most 30 s (a loaded machine is slow). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for that many milliseconds (lets the replies of that time arrive). */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await("time", () -> System.currentTimeMillis() > end);
    }

    /** Waits until the latest toast shows that text. */
    public static void toast(String text) {
        await("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // ---- signing in and opening screens

    /** The school chosen by its code on the school-code screen; returns the screen. */
    public static EssmsUrlScreen school(String code) {
        StandIns.school();
        EssmsUrlScreen screen = Robolectric.buildActivity(EssmsUrlScreen.class).setup().get();
        type(screen, R.id.url_taken, code);
        screen.findViewById(R.id.proceed).performClick();
        return screen;
    }

    /** Signs in with the demo school's user and returns the screen the sign-in opens (MainActivity). */
    public static Intent signIn(String user, String password) {
        final EssmsUrlScreen schoolScreen = school("DEMO");
        await("the school", () -> shadowOf(schoolScreen).peekNextStartedActivity() != null);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name, user);
        type(login, R.id.user_password, password);
        login.findViewById(R.id.sign_in).performClick();
        return awaitStarted(login, MainActivity.class);
    }

    /** A screen that nothing starts, opened with the state a sign-in leaves. */
    public static <T extends Activity> T signedIn(String user, String password, Class<T> type) {
        signIn(user, password);
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The intent of the activity the screen started last, when it is of that class; else null. */
    public static Intent started(Activity screen, Class<? extends Activity> type) {
        Intent i = shadowOf(screen).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
    }

    /** Waits until the screen has started an activity of that class; returns its intent (left in the list). */
    public static Intent awaitStarted(Activity screen, Class<? extends Activity> type) {
        await(type.getSimpleName(), () -> started(screen, type) != null);
        return started(screen, type);
    }

    /** The screen of that class set up with the intent, which must be one for it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen of that class the screen started last, its intent taken off the list. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** Taps the view and returns the screen of that class it starts. */
    public static <T extends Activity> T tap(Activity screen, View target, Class<T> type) {
        target.performClick();
        return next(screen, type);
    }

    /** Taps the home grid's tile of that title. */
    public static void tapTile(MainActivity home, String title) {
        GridView grid = (GridView) home.findViewById(R.id.home_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (text(tile, R.id.text_id).equals(title)) {
                tile.findViewById(R.id.item_image_id).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Opens MainActivity with the sign-in's intent, taps the tile of that title; returns the intent it starts. */
    public static Intent tile(Intent main, String title) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        tapTile(home, title);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen of that class the tile of that title opens for the signed-in user. */
    public static <T extends Activity> T tile(Intent main, String title, Class<T> type) {
        return open(type, tile(main, title));
    }

    /** Signs in and returns the screen of that class the tile of that title opens. */
    public static <T extends Activity> T tile(String user, String password, String title, Class<T> type) {
        return tile(signIn(user, password), title, type);
    }

    /** Types the value into the screen's text field. */
    public static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Sets the day that many days from today in the open date picker dialog, and confirms it. */
    public static void pickDate(int days) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(days);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- reading screens

    /** The text of the screen's TextView of that id. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the TextView of that id under the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the screen's view of that id is visible. */
    public static boolean visible(Activity screen, int id) {
        return visible(screen.getWindow().getDecorView(), id);
    }

    /** Whether the view of that id under the view is visible. */
    public static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen's list of that id once it holds that many rows, laid out. */
    public static RecyclerView rows(Activity screen, int id, int count) {
        return rows(screen.getWindow().getDecorView(), id, count);
    }

    /** The list of that id under the view once it holds that many rows, laid out. */
    public static RecyclerView rows(View root, int id, int count) {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        await(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Row i of the list, bound as the list binds it (its listeners set). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The view of the tab's fragment of that class, the tab selected. */
    public static View page(AppCompatActivity screen, int tab, Class<? extends Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The day that many days from today as the app shows it (dd/MM/yyyy). */
    public static String day(int days) {
        return day(LocalDate.now().plusDays(days));
    }

    /** The day as the app shows it (dd/MM/yyyy). */
    public static String day(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** The last request handed to the system's download manager. */
    public static DownloadManager.Request lastDownload() {
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(dm).getRequest(shadowOf(dm).getRequestCount() - 1);
    }

    /** A private field of the object: a screen's state (a reply it waits for has arrived) or a stand-in's data. */
    public static Object field(Object of, String name) {
        try {
            Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
