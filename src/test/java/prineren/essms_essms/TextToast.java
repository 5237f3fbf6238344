package prineren.essms_essms;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast as the app's target SDK (28) makes it: with a view, a background and the
 * android.R.id.message text, which the leave forms colour. Robolectric's toasts have no view.
 */
@Implements(Toast.class)
public class TextToast extends ShadowToast {
    @Implementation
    @Override
    protected View getView() {
        if (super.getView() == null) {
            TextView text = new TextView(RuntimeEnvironment.getApplication());
            text.setId(android.R.id.message);
            text.setBackground(new ColorDrawable(Color.GRAY));
            setView(text);
        }
        return super.getView();
    }
}

