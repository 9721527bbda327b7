/*
 * Fills the three view fields of a ShowAdapter.ViewHolder from its inflated row. ButterKnife.bind
 * locates this class by the holder's binary name plus _ViewBinding, and each lookup throws when
 * the id is missing or holds another view type.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class ShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ShowAdapter$ViewHolder_ViewBinding(ShowAdapter.ViewHolder target, View source) {

        target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", ImageView.class);
        target.img_border = Utils.findRequiredViewAsType(source, R.id.img_border, "field 'img_border'", ImageView.class);
    }

    /**
     * Releases nothing and leaves the bound fields set.
     */
    @Override
    public void unbind() {
    }
}
