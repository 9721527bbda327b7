/*
 * Fills the image, remaining_days, ends and clock fields of a SweepstakesAdapter.ContestHolder,
 * which ButterKnife.bind locates by the binary name ContestHolder's binding class follows. Each
 * lookup throws if the layout lacks the id or holds another view type.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class SweepstakesAdapter$ContestHolder_ViewBinding implements Unbinder {
    public SweepstakesAdapter$ContestHolder_ViewBinding(SweepstakesAdapter.ContestHolder target, View source) {

        target.image = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'image'", ImageView.class);
        target.remaining_days = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'remaining_days'", TextView.class);
        target.ends = Utils.findRequiredViewAsType(source, R.id.txt_ends_in, "field 'ends'", TextView.class);
        target.clock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'clock'", ImageView.class);
    }

    /**
     * Nothing is released and the fields stay bound.
     */
    @Override
    public void unbind() {
    }
}
