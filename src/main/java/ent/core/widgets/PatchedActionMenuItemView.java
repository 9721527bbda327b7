/*
 * Copies the checkable and checked flags from the bound menu item and merges the matching Android
 * attributes into the view's drawable state, so a state-list drawable can draw them. Both flags
 * change only through the setters, which refresh the drawable state only when a value actually
 * changes.
 */
package ent.core.widgets;

import common.IndexedRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Action menu item view that reflects the checkable and checked state of its item
 * in its drawable state.
 */
@SuppressLint("RestrictedApi")
public class PatchedActionMenuItemView extends ActionMenuItemView {

    public static final int[] CHECKABLE_STATE_SET = { android.R.attr.checkable };
    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    public boolean checkable;
    public boolean checked;

    public PatchedActionMenuItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void d(final MenuItemImpl itemData) {
        // After the superclass handles the item, its flags are copied so the drawable state
        // matches the item.
        super.d(itemData);
        setCheckable(itemData.isCheckable());
        setChecked(itemData.isChecked());
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);

        // Post a deferred update after the click is handled
        v.postDelayed(new IndexedRunnable(8, this), 20L);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved, one for each state set that may be merged below; without
        // them the merge could run out of room in the array.
        final int[] result = super.onCreateDrawableState(extraSpace + 2);

        if (checkable) {
            mergeDrawableStates(result, CHECKABLE_STATE_SET);
        }
        if (checked) {
            mergeDrawableStates(result, CHECKED_STATE_SET);
        }

        return result;
    }

    @Override
    public void setCheckable(final boolean checkable) {
        // The equality guard avoids refreshing the drawable state when nothing changed; setChecked
        // follows the same rule.
        if (this.checkable != checkable) {
            this.checkable = checkable;
            refreshDrawableState();
        }
    }

    @Override
    public void setChecked(final boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

}
