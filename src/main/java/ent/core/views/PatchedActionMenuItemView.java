/*
 * Extends the appcompat action-menu item view so its drawable state carries the menu item's
 * checkable and checked flags. State-based backgrounds and tints can then show a toggled item. The
 * flags are copied from the item in initialize and read again shortly after each click, and
 * setIcon tints vector icons from the theme.
 */
package ent.core.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.valvotro.entertainment.mobile.R;

import androidx.appcompat.widget.ThemeUtils;

@SuppressLint("RestrictedApi")
public class PatchedActionMenuItemView extends ActionMenuItemView {
    public final static int[] CHECKABLE_STATE = {
            android.R.attr.checkable};
    public final static int[] CHECKED_STATE = {android.R.attr.state_checked};

    public PatchedActionMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatchedActionMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These hold the item's flags for onCreateDrawableState; change them only through the setters,
     * which refresh the state.
     */
    public boolean checkable;
    public boolean checked;

    public final void syncCheckedState() {
        setCheckable(getItemData().isCheckable());
        setChecked(getItemData().isChecked());
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reads the item's flags again 20 ms later, so any change made while the click is handled
        // shows in the drawable state.
        v.postDelayed(this::syncCheckedState, 20);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for two extra slots, one for each state that may be merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (checkable) {
            View.mergeDrawableStates(drawableState, CHECKABLE_STATE);
        }
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void setCheckable(boolean checkable) {
        // Skips the refresh when nothing changed, so the drawable state is not rebuilt for no
        // reason.
        if (this.checkable != checkable) {
            this.checkable = checkable;
            refreshDrawableState();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        // Only vector icons get the colorControlNormal tint list, which then resolves against this
        // view's drawable state; other drawables keep their own colours.
        if (icon instanceof VectorDrawable) {
            icon.setTintList(ThemeUtils.getThemeAttrColorStateList(getContext(), R.attr.colorControlNormal));
        }
        super.setIcon(icon);
    }
}
