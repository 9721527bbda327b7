/*
 * Fills the view fields of a GameIndexAdapter.ViewHolder from one inflated game row. Each field is
 * looked up by its layout id and checked against the expected widget class, so a layout missing
 * any of the seven ids fails here, at construction, rather than later when a row is bound.
 */
package com.valvotro.entertainment.mobile.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class GameIndexAdapter$ViewHolder_ViewBinding implements Unbinder {

    public GameIndexAdapter$ViewHolder_ViewBinding(GameIndexAdapter.ViewHolder holder, View view) {

        holder.container_click = Utils.findRequiredViewAsType(view, R.id.container_click, "field 'container_click'", LinearLayout.class);
        holder.background = Utils.findRequiredViewAsType(view, R.id.img_background, "field 'background'", ImageView.class);
        holder.status = Utils.findRequiredViewAsType(view, R.id.img_status, "field 'status'", ImageView.class);
        holder.up_button = Utils.findRequiredViewAsType(view, R.id.btn_up, "field 'up_button'", ImageButton.class);
        holder.down_button = Utils.findRequiredViewAsType(view, R.id.btn_down, "field 'down_button'", ImageButton.class);
        holder.text_day = Utils.findRequiredViewAsType(view, R.id.txt_dd, "field 'text_day'", TextView.class);
        holder.text_month_year = Utils.findRequiredViewAsType(view, R.id.txt_mm_yyy, "field 'text_month_year'", TextView.class);
    }

    /**
     * Nothing to release: the constructor keeps no references of its own, so unbinding leaves the
     * holder's fields as they are.
     */
    @Override
    public void unbind() {
    }
}
