/*
 * Copies the views of one feed card into the fields of a
 * MyFavoritesMasonryAdapter.EntListViewHolder, looking each one up by its ID in the row view it is
 * given. The binding keeps no references of its own, so unbind has nothing to release.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class MyFavoritesMasonryAdapter$EntListViewHolder_ViewBinding implements Unbinder {
    public MyFavoritesMasonryAdapter$EntListViewHolder_ViewBinding(MyFavoritesMasonryAdapter.EntListViewHolder target, View source) {
        target.img_image = Utils.c(source, R.id.img_image, "field 'img_image'", ImageView.class);
        target.txt_title = Utils.c(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.container_indicator = Utils.c(source, R.id.container_indicator, "field 'container_indicator'", RelativeLayout.class);
        // view_type is bound as a plain View because the adapter only ever replaces its
        // background.
        target.view_type = Utils.findRequiredView(source, R.id.view_type, "field 'view_type'");
    }

    @Override
    public void unbind() {
    }
}
