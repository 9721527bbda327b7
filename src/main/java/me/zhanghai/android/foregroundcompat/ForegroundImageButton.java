package me.zhanghai.android.foregroundcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import aw.a_2;

import t.o_2;

/**
 * Passes each view callback to d, always after the superclass has handled it.
 */
public class ForegroundImageButton extends o_2 {

    public final a_2 d = new a_2(this);

    public ForegroundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // d is already set here, because field initializers run as soon as super() returns.
        d.i(context, attrs, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // d.b runs after super.draw, so anything it draws lands above the button's own content.
        super.draw(canvas);
        d.b(canvas);
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        d.c(x, y);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        d.d();
    }

    public Drawable getSupportForeground() {
        return d.e();
    }

    public int getSupportForegroundGravity() {
        return d.f();
    }

    public ColorStateList getSupportForegroundTintList() {
        return d.g();
    }

    public PorterDuff.Mode getSupportForegroundTintMode() {
        return d.h();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        d.j();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        d.l(layoutDirection);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        d.m(isVisible);
    }

    public void setSupportForeground(Drawable foreground) {
        d.o(foreground);
    }

    public void setSupportForegroundGravity(int gravity) {
        d.p(gravity);
    }

    public void setSupportForegroundTintList(ColorStateList tintList) {
        d.q(tintList);
    }

    public void setSupportForegroundTintMode(PorterDuff.Mode tintMode) {
        d.r(tintMode);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // d can be null here if the superclass constructor calls verifyDrawable, since that
        // happens before field initializers run.
        return super.verifyDrawable(who)
                || (d != null && d.s(who));
    }
}
