/*
 * Fills the eight view fields of a MyFavoritesShowAdapter.ViewHolder from one show row, looking
 * each one up by ID with the widget class it expects. Nothing is held afterwards, so unbind is
 * empty.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class MyFavoritesShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyFavoritesShowAdapter$ViewHolder_ViewBinding(MyFavoritesShowAdapter.ViewHolder target, View source) {
        // The quoted text carries the holder's field name, which can differ from the view ID, as
        // cell does here for content_cell.
        target.cell = Utils.c(source, R.id.content_cell, "field 'cell'", RelativeLayout.class);
        target.sectionFav = Utils.c(source, R.id.text_section_favorites, "field 'sectionFav'", TextView.class);
        target.sectionFavMessage = Utils.c(source, R.id.text_section_favorites_message, "field 'sectionFavMessage'", TextView.class);
        target.sectionShow = Utils.c(source, R.id.text_section_show, "field 'sectionShow'", TextView.class);
        target.sectionShowMessage = Utils.c(source, R.id.text_section_show_message, "field 'sectionShowMessage'", TextView.class);
        target.name = Utils.c(source, R.id.txt_name, "field 'name'", TextView.class);
        target.image = Utils.c(source, R.id.img_image, "field 'image'", ImageView.class);
        target.btnStar = Utils.c(source, R.id.btn_star, "field 'btnStar'", ImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
