/*
 * Lets an image button show a foreground drawable, with gravity and tint, over its own content. A
 * ForegroundHelper bound to this view holds the drawable and its settings; the constructor loads
 * them from layout attributes, and the support getters and setters read and change them. The
 * overridden view callbacks keep the drawable's state, hotspot, layout direction and visibility in
 * step with the button.
 */
package me.zhanghai.android.foregroundcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import me.zhanghai.android.foregroundcompat.ForegroundHelper;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Passes each view callback to foregroundHelper, always after the superclass has handled it.
 */
public class ForegroundImageButton extends AppCompatImageButton {

    /**
     * Bound to this view at creation; every other member uses it, and verifyDrawable is the only
     * one that checks it for null.
     */
    public final ForegroundHelper foregroundHelper = new ForegroundHelper(this);

    /**
     * Only the (Context, AttributeSet) constructor is declared, the one layout inflation uses;
     * init gets 0 for both style arguments.
     */
    public ForegroundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // foregroundHelper is already set here, because field initializers run as soon as super() returns.
        foregroundHelper.init(context, attrs, 0, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // foregroundHelper.draw runs after super.draw, so anything it draws lands above the button's own content.
        super.draw(canvas);
        foregroundHelper.draw(canvas);
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        // Keeps the foreground's hotspot at the same point as the button's own drawables.
        foregroundHelper.onDrawableHotspotChanged(x, y);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Passes the new pressed, focused and other view states on so the foreground can change
        // with them.
        foregroundHelper.onDrawableStateChanged();
    }

    /**
     * The getters return what the helper holds, e.g. the drawable last passed to
     * setSupportForeground.
     */
    public Drawable getSupportForeground() {
        return foregroundHelper.getSupportForeground();
    }

    public int getSupportForegroundGravity() {
        return foregroundHelper.getSupportForegroundGravity();
    }

    public ColorStateList getSupportForegroundTintList() {
        return foregroundHelper.getSupportForegroundTintList();
    }

    public PorterDuff.Mode getSupportForegroundTintMode() {
        return foregroundHelper.getSupportForegroundTintMode();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Lets the foreground skip any state-change animation along with the button's drawables.
        foregroundHelper.jumpDrawablesToCurrentState();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Start and end gravity depend on layout direction, so the helper has to hear when it
        // changes.
        foregroundHelper.onRtlPropertiesChanged(layoutDirection);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Keeps the foreground drawable's visibility in step with the button's.
        foregroundHelper.onVisibilityAggregated(isVisible);
    }

    public void setSupportForeground(Drawable foreground) {
        foregroundHelper.setSupportForeground(foreground);
    }

    public void setSupportForegroundGravity(int gravity) {
        foregroundHelper.setSupportForegroundGravity(gravity);
    }

    public void setSupportForegroundTintList(ColorStateList tintList) {
        foregroundHelper.setSupportForegroundTintList(tintList);
    }

    public void setSupportForegroundTintMode(PorterDuff.Mode tintMode) {
        foregroundHelper.setSupportForegroundTintMode(tintMode);
    }

    /**
     * Returning true for the foreground lets that drawable invalidate and schedule on this view.
     */
    @Override
    public boolean verifyDrawable(Drawable who) {
        // foregroundHelper can be null here if the superclass constructor calls verifyDrawable, since that
        // happens before field initializers run.
        return super.verifyDrawable(who)
                || (foregroundHelper != null && foregroundHelper.verifyDrawable(who));
    }
}
