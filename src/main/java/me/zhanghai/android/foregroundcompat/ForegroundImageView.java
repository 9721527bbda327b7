package me.zhanghai.android.foregroundcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import me.zhanghai.android.foregroundcompat.ForegroundHelper;

/**
 * Passes each view callback to d, always after the superclass has handled it.
 */
public class ForegroundImageView extends AppCompatImageView {

    public final ForegroundHelper d = new ForegroundHelper(this);

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // d is already set here, because field initializers run as soon as super() returns.
        d.init(context, attrs, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // d.b runs after super.draw, so anything it draws lands above the image.
        super.draw(canvas);
        d.draw(canvas);
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        d.onDrawableHotspotChanged(x, y);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        d.onDrawableStateChanged();
    }

    public Drawable getSupportForeground() {
        return d.getSupportForeground();
    }

    public int getSupportForegroundGravity() {
        return d.getSupportForegroundGravity();
    }

    public ColorStateList getSupportForegroundTintList() {
        return d.getSupportForegroundTintList();
    }

    public PorterDuff.Mode getSupportForegroundTintMode() {
        return d.getSupportForegroundTintMode();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        d.jumpDrawablesToCurrentState();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        d.onRtlPropertiesChanged(layoutDirection);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        d.onVisibilityAggregated(isVisible);
    }

    public void setSupportForeground(Drawable foreground) {
        d.setSupportForeground(foreground);
    }

    public void setSupportForegroundGravity(int gravity) {
        d.setSupportForegroundGravity(gravity);
    }

    public void setSupportForegroundTintList(ColorStateList tintList) {
        d.setSupportForegroundTintList(tintList);
    }

    public void setSupportForegroundTintMode(PorterDuff.Mode tintMode) {
        d.setSupportForegroundTintMode(tintMode);
    }

    @Override
    public boolean verifyDrawable(Drawable who) {
        // d can be null here if the superclass constructor calls verifyDrawable, since that
        // happens before field initializers run.
        return super.verifyDrawable(who)
                || (d != null && d.verifyDrawable(who));
    }
}
