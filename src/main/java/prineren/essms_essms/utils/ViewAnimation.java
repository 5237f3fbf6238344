/*
 * Animates a view's height between zero and its natural size to open or close a section. expand
 * measures the view at its parent's width, starts it at height 0 and grows it in step with the
 * animation's progress. collapse shrinks it from its last measured height and hides it on the
 * final frame. Both get their length from duration, so taller views take longer.
 */
package prineren.essms_essms.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animated opening and closing of a collapsible section.
 */
public class ViewAnimation {

    public interface AnimListener {
        void onFinish();
    }

    /**
     * Grows the view from 0 to its measured height, then calls the listener.
     */
    public static void expand(final View v, final AnimListener listener) {
        // An exact parent width with unbounded height gives the full height the content needs,
        // even while the view is still gone.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation trans) {
                // On the last frame the height returns to WRAP_CONTENT, so later content changes
                // can still resize the view. Example: a target of 300 at t = 0.5 gives 150.
                v.getLayoutParams().height = t == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * t);
                v.requestLayout();
            }
        };
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        a.setDuration(duration(v, targetHeight));
        v.startAnimation(a);
    }

    /**
     * Shrinks the view to 0, then hides it.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation trans) {
                if (t == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // Example: starting from 300 px at t = 0.25, the height is 300 - 75 = 225.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * t);
                    v.requestLayout();
                }
            }
        };
        a.setDuration(duration(v, initialHeight));
        v.startAnimation(a);
    }

    // About one millisecond per density-independent pixel.
    private static long duration(View v, int heightPx) {
        // Pixels divided by density, so at density 2.0 a 300 px view takes 150 ms.
        return (long) (heightPx / v.getContext().getResources().getDisplayMetrics().density);
    }
}
