/*
 * Connects MyFavoritesArtistAdapter.ViewHolder to its row layout by looking up each of the eight
 * fields by id inside the row view and checking it against the expected widget class. The artist
 * picture must be a CircleImageView. A layout that lacks one of these ids or uses another view
 * class fails when the holder is created.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFavoritesArtistAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyFavoritesArtistAdapter$ViewHolder_ViewBinding(MyFavoritesArtistAdapter.ViewHolder target,
      View source) {
    target.cell = Utils.findRequiredViewAsType(source, R.id.content_cell, "field 'cell'", RelativeLayout.class);
    target.sectionFav = Utils.findRequiredViewAsType(source, R.id.text_section_favorites, "field 'sectionFav'", TextView.class);
    target.sectionFavMessage = Utils.findRequiredViewAsType(source, R.id.text_section_favorites_message, "field 'sectionFavMessage'", TextView.class);
    target.sectionArtist = Utils.findRequiredViewAsType(source, R.id.text_section_artist, "field 'sectionArtist'", TextView.class);
    target.sectionArtistMessage = Utils.findRequiredViewAsType(source, R.id.text_section_artist_message, "field 'sectionArtistMessage'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'image'", CircleImageView.class);
    target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ImageButton.class);
  }

  /**
   * Releasing does nothing, so the holder's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
