/*
 * Gives a scrolling child that depends on an app bar its own height measurement. Only when the
 * child's height is match_parent or wrap_content, and its first AppBarLayout dependency has
 * already been laid out, does it measure the child itself and return true. In every other case it
 * returns false, so CoordinatorLayout measures the child in its default way.
 */
package ent.core.widgets;

import viewcompat.AttributeHelper;
import viewcompat.ViewPropertyState;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

// Measures a match_parent / wrap_content scrolling child against the first AppBarLayout
// it depends on, adding that bar's total scroll range to the available height.
public class PatchedScrollingViewBehaviour extends AppBarLayout.ScrollingViewBehavior {

    public PatchedScrollingViewBehaviour() {
        super();
    }

    public PatchedScrollingViewBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                        int widthUsed, int parentHeightMeasureSpec) {
        final int childLayoutHeight = child.getLayoutParams().height;
        if (childLayoutHeight == ViewGroup.LayoutParams.MATCH_PARENT ||
                childLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {

            // Only the first AppBarLayout in the returned list is used; other dependencies are
            // ignored.
            ArrayList<View> views = parent.d(child);
            AppBarLayout appBarLayout = null;
            int numDependencies = views.size();

            for (int i = 0; i < numDependencies; i++) {
                View view = (View) views.get(i);
                if (view instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) view;
                    break;
                }
            }

            if (appBarLayout != null) {
                WeakHashMap<View, ViewPropertyState> propertyStates = AttributeHelper.propertyStates;
                // Until the bar has been laid out, this returns false and leaves measuring to the
                // parent.
                if (appBarLayout.isLaidOut()) {
                    int height = View.MeasureSpec.getSize(parentHeightMeasureSpec)
                            - appBarLayout.getMeasuredHeight();
                    // Example: a parent height of 2000 with a bar measured at 300 and a scroll
                    // range of 200 gives 1700 + 200 = 1900, so the child can fill the space the
                    // bar frees when it scrolls away.
                    int availableHeight = appBarLayout.getTotalScrollRange() + height;

                    // When the parent fits system windows, add its top inset
                    parent.r(
                            child,
                            parentWidthMeasureSpec,
                            widthUsed,
                            View.MeasureSpec.makeMeasureSpec(parent.getFitsSystemWindows()
                                            ? availableHeight + parent.getLastWindowInsets().a.f(1).b
                                            : availableHeight,
                                    childLayoutHeight == ViewGroup.LayoutParams.MATCH_PARENT
                                            ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));

                    // match_parent children were measured at exactly the computed height and
                    // wrap_content children at most that height; true tells the parent the
                    // measuring is done.
                    return true;
                }
            }
            return false;
        }

        // Children with a fixed pixel height skip this measuring entirely.
        return false;
    }

}
