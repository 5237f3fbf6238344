package prineren.essms_essms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import prineren.essms_essms.activity.EssmsUrlScreen;
import prineren.essms_essms.activity.LoginActivity;

/** What the job tests share: waiting for the app's replies, choosing the school, signing in. */
public final class Jobs {
    private Jobs() {
    }

    /** Runs the main looper until the condition holds (replies arrive there), for at most 15 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /** The school chosen by its code on the school-code screen; returns the screen. */
    public static EssmsUrlScreen school(String code) {
        StandIns.school();
        EssmsUrlScreen screen = Robolectric.buildActivity(EssmsUrlScreen.class).setup().get();
        ((EditText) screen.findViewById(R.id.url_taken)).setText(code);
        screen.findViewById(R.id.proceed).performClick();
        return screen;
    }

    /** Signs in with the demo school's user and returns the screen the sign-in opens (MainActivity). */
    public static Intent signIn(String user, String password) {
        final EssmsUrlScreen schoolScreen = school("DEMO");
        await("the school", () -> shadowOf(schoolScreen).peekNextStartedActivity() != null);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        login.findViewById(R.id.sign_in).performClick();
        await("the sign-in", () -> started(login, MainActivity.class) != null);
        return started(login, MainActivity.class);
    }

    /** The intent of the activity the screen started last, when it is of that class; else null. */
    public static Intent started(Activity screen, Class<? extends Activity> type) {
        Intent i = shadowOf(screen).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()) ? i : null;
    }

    /** Opens MainActivity with the sign-in's intent, taps the tile of that title; returns the intent it starts. */
    public static Intent tile(Intent main, String title) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        android.widget.GridView grid = (android.widget.GridView) home.findViewById(R.id.home_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View tile = grid.getAdapter().getView(i, null, grid);
            if (((android.widget.TextView) tile.findViewById(R.id.text_id)).getText().toString().equals(title)) {
                tile.findViewById(R.id.item_image_id).performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }
}
