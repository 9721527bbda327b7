/*
 * Builds the circular clip animators that switch a reveal container between a full-size view and a
 * small circle centered on a button. Each method works out the same center and the same pair of
 * radii from the button's and the container's current layout. The reveal animator starts at the
 * large radius and shrinks to the small one, and the unreveal animator runs the other way. Both
 * need views that are already laid out, because every input comes from getLeft, getTop, getWidth
 * and getHeight.
 */
package app.login;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealUtils {

    public static <T extends ViewGroup & CircularRevealWidget> Animator createRevealAnimator(View button, T circularRevealView) {
        // getLeft and getTop are relative to the button's parent, and the center is handed to the
        // container as its own coordinates. With left 100 and width 40 this gives 100 + 20 = 120.
        int centerX = button.getLeft() + (button.getWidth() >> 1);
        int centerY = button.getTop() + (button.getHeight() >> 1);
        // This is the largest single-axis distance from the center to an edge. For centerX 120 and
        // centerY 230 in a 400x800 container, it is max(120, 280, 230, 570) = 570.
        int maxRadius = Math.max(Math.max(centerX, Math.abs(circularRevealView.getWidth() - centerX)), Math.max(centerY, Math.abs(circularRevealView.getHeight() - centerY)));
        // A quarter of width plus height, which is the average half-size: (40 + 60) >> 2 = 25.
        int minRadius = (button.getWidth() + button.getHeight()) >> 2;

        Animator anim = CircularRevealCompat.createCircularReveal(circularRevealView, centerX, centerY, maxRadius, minRadius);
        // The listener lets the widget's reveal drawing follow the animator's start and end.
        anim.addListener(CircularRevealCompat.createCircularRevealListener(circularRevealView));
        return anim;
    }

    public static <T extends ViewGroup & CircularRevealWidget> Animator createUnrevealAnimator(View button, T circularRevealView) {
        int centerX = button.getLeft() + (button.getWidth() >> 1);
        int centerY = button.getTop() + (button.getHeight() >> 1);
        int minRadius = (button.getWidth() + button.getHeight()) >> 2;
        int maxRadius = Math.max(Math.max(centerX, Math.abs(circularRevealView.getWidth() - centerX)), Math.max(centerY, Math.abs(circularRevealView.getHeight() - centerY)));

        Animator anim = CircularRevealCompat.createCircularReveal(circularRevealView, centerX, centerY, minRadius, maxRadius);
        anim.addListener(CircularRevealCompat.createCircularRevealListener(circularRevealView));
        return anim;
    }
}
