package me.zhanghai.android.foregroundcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The foreground of a view that is no FrameLayout. Since API 23 every View draws, sizes, tints and
 * updates its own android:foreground (read by View's constructor), so the support foreground is the
 * view's own one and the view callbacks need no extra work here.
 */
public final class ForegroundHelper {

    public final View view;

    public ForegroundHelper(View view) {
        this.view = view;
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public void draw(Canvas canvas) {
    }

    public void onDrawableHotspotChanged(float x, float y) {
    }

    public void onDrawableStateChanged() {
    }

    public void jumpDrawablesToCurrentState() {
    }

    public void onRtlPropertiesChanged(int layoutDirection) {
    }

    public void onVisibilityAggregated(boolean isVisible) {
    }

    public boolean verifyDrawable(Drawable who) {
        return false;
    }

    public Drawable getSupportForeground() {
        return view.getForeground();
    }

    public int getSupportForegroundGravity() {
        return view.getForegroundGravity();
    }

    public ColorStateList getSupportForegroundTintList() {
        return view.getForegroundTintList();
    }

    public PorterDuff.Mode getSupportForegroundTintMode() {
        return view.getForegroundTintMode();
    }

    public void setSupportForeground(Drawable foreground) {
        view.setForeground(foreground);
    }

    public void setSupportForegroundGravity(int gravity) {
        view.setForegroundGravity(gravity);
    }

    public void setSupportForegroundTintList(ColorStateList tintList) {
        view.setForegroundTintList(tintList);
    }

    public void setSupportForegroundTintMode(PorterDuff.Mode tintMode) {
        view.setForegroundTintMode(tintMode);
    }
}
