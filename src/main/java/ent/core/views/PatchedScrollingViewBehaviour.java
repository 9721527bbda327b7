/*
 * Measures a scrolling view that sits under an AppBarLayout in a CoordinatorLayout. For a child
 * whose height is MATCH_PARENT or WRAP_CONTENT, it finds the first AppBarLayout the child depends
 * on and, once that bar is laid out, measures the child to the parent height minus the bar's
 * height plus its scroll range. Otherwise it returns false and the coordinator measures the child
 * itself.
 */
package ent.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Scrolling view behaviour that adds the parent's bottom window inset to the measured height when the parent fits system windows. */
public class PatchedScrollingViewBehaviour extends AppBarLayout.ScrollingViewBehavior {
    public PatchedScrollingViewBehaviour() {
    }

    public PatchedScrollingViewBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first AppBarLayout in the list, or null when there is none or the list is empty.
     */
    private AppBarLayout findAppBarLayout(List<View> views) {
        for (int i = 0, size = views.size(); i < size; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child,
                     int parentWidthMeasureSpec, int widthUsed,
                     int parentHeightMeasureSpec, int heightUsed) {
        int parentHeight = child.getLayoutParams().height;
        // Fixed pixel heights skip the custom measurement.
        if (parentHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
                || parentHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppBarLayout dependency = findAppBarLayout(parent.getDependencies(child));
            if (dependency != null && ViewCompat.isLaidOut(dependency)) {
                // Example: a 2000 px parent spec and a 300 px bar with 200 px of scroll range give
                // 1900 px, room for the child when the bar is fully scrolled away.
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                        - dependency.getMeasuredHeight() + dependency.getTotalScrollRange();

                if (ViewCompat.getFitsSystemWindows(parent)) {
                    // In the same example, a 120 px navigation-bar inset raises the height to 2020
                    // px.
                    int navBarBottom = parent.getLastWindowInsets().getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                    availableHeight += navBarBottom;
                }

                // Now measure the scrolling view with the correct height
                parent.onMeasureChild(
                        child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        View.MeasureSpec.makeMeasureSpec(
                                availableHeight,
                                parentHeight == CoordinatorLayout.LayoutParams.MATCH_PARENT
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST),
                        heightUsed);
                // True tells CoordinatorLayout the child has been measured, so it skips its own
                // measurement.
                return true;
            }
        }

        return false;
    }
}
