/*
 * Fills the image and no_of_entries fields of a SweepstakesAdapter.EntriesHolder when
 * ButterKnife.bind runs. A missing or mistyped view makes the lookup throw.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesAdapter$EntriesHolder_ViewBinding implements Unbinder {
    public SweepstakesAdapter$EntriesHolder_ViewBinding(SweepstakesAdapter.EntriesHolder target, View source) {

        target.image = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'image'", ImageView.class);
        target.no_of_entries = Utils.findRequiredViewAsType(source, R.id.txt_no_of_entries, "field 'no_of_entries'", TextView.class);
    }

    /**
     * Nothing is released, so the fields stay set.
     */
    @Override
    public void unbind() {
    }
}
