/*
 * Binds the four views of an entertainment feed card to the fields of
 * MasonryAdapter.EntListViewHolder by looking up each id inside the item view. If an id is
 * missing, or three of them have the wrong widget class, the lookup fails when the holder is
 * built.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class MasonryAdapter$EntListViewHolder_ViewBinding implements Unbinder {
  public MasonryAdapter$EntListViewHolder_ViewBinding(MasonryAdapter.EntListViewHolder target,
      View source) {
    target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.container_indicator = Utils.findRequiredViewAsType(source, R.id.container_indicator, "field 'container_indicator'", RelativeLayout.class);
    target.view_type = Utils.findRequiredView(source, R.id.view_type, "field 'view_type'");
  }

  /**
   * Releasing does nothing, so the holder's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
