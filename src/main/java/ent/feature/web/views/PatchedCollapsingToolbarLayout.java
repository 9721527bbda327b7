/*
 * CollapsingToolbarLayout that reads the superclass's private lastInsets field by reflection to
 * get the status-bar inset. When it fits system windows and its height is unspecified, it
 * re-measures itself with that inset taken off twice.
 */
package ent.feature.web.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Field;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class PatchedCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public static final Field lastInsetsField;

    static {
        try {
            Field declaredField = CollapsingToolbarLayout.class.getDeclaredField("lastInsets");
            lastInsetsField = declaredField;
            declaredField.setAccessible(true);
        } catch (NoSuchFieldException ex) {
            // A missing field fails class initialization with NoSuchFieldError instead of leaving
            // the Field null.
            throw (Error) new NoSuchFieldError().initCause(ex);
        }
    }

    public PatchedCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.collapsingToolbarLayoutStyle);
    }

    public PatchedCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getStatusBarInset() {
        try {
            return ((WindowInsetsCompat) lastInsetsField.get(this)).getInsets(WindowInsetsCompat.Type.statusBars()).top;
        } catch (IllegalAccessException | NullPointerException ex) {
            // No insets received yet (null) or a failed read counts as a 0 inset, which makes
            // onMeasure skip its adjustment.
            return 0;
        }
    }

    @Override // com.google.android.material.appbar.CollapsingToolbarLayout, android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ViewCompat.getFitsSystemWindows(this)) {
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // For example, a 24px status bar gives insetTop 48, so a measured height of 400 is
            // re-measured as exactly 352.
            int insetTop = getStatusBarInset() * 2;
            // Mode 0 is MeasureSpec.UNSPECIFIED; any bounded height, or no inset, keeps the first
            // measurement.
            if (mode != 0 || insetTop <= 0) {
                return;
            }
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (ViewCompat.getFitsSystemWindows(getChildAt(i))) {
                    // Re-measures once, at EXACTLY, and only if a child also fits
                    // system windows.
                    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getMeasuredHeight() - insetTop, View.MeasureSpec.EXACTLY));
                    return;
                }
            }
        }
    }
}
