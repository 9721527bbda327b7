/*
 * Re-measures a CollapsingToolbarLayout that fits system windows. It reads the superclass's
 * private last insets by reflection, and when the height is unspecified and any child also fits
 * system windows, it measures again with the height cut by twice the top inset.
 */
package ent.feature.web.widgets;

import compat.AttributeHelper;
import compat.ViewPropertyState;
import compat.WindowInsetsHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

public class PatchedCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public static final Field lastInsetsField;
    static {
        try {
            // Looked up once at class load; if the field is absent, class initialisation fails
            // with NoSuchFieldError instead of failing on each measure.
            Field field = CollapsingToolbarLayout.class.getDeclaredField("lastInsets");
            lastInsetsField = field;
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw (Error) new NoSuchFieldError().initCause(e);
        }
    }

    public PatchedCollapsingToolbarLayout(Context context, AttributeSet attr) {
        super(context, attr, 0);
    }


    // Reads the superclass's private insets; returns 0 when none have been dispatched yet.
    private int getStatusBarInset() {
        try {
            WindowInsetsHolder insets = (WindowInsetsHolder) lastInsetsField.get(this);
            return insets.impl.getInsets(1).top;
        } catch (IllegalAccessException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        WeakHashMap<View, ViewPropertyState> viewPropertyStates = AttributeHelper.viewPropertyStates;
        if (!getFitsSystemWindows()) {
            return;
        }

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Doubled by shift, so a top inset of 24 gives 48.
        int insets = getStatusBarInset() << 1;
        // Only an unconstrained height is corrected; EXACTLY and AT_MOST specs keep the first
        // pass.
        if (heightMode == View.MeasureSpec.UNSPECIFIED && insets > 0) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                if (getChildAt(i).getFitsSystemWindows()) {
                    // Example: measured 300 with inset 48 remeasures at exactly 252; the first
                    // matching child ends the loop.
                    super.onMeasure(widthMeasureSpec,
                            View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - insets, View.MeasureSpec.EXACTLY));
                    return;
                }
            }
        }
    }
}
