/*
 * Fills the view fields of an EntertainmentFragment from its inflated layout. These are the
 * RecyclerView and its SwipeRefreshLayout, the filter and no-results containers, a loading view,
 * five buttons, an ImageView and a labels container. No click listeners are attached here, and
 * unbind() does nothing.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class EntertainmentFragment_ViewBinding implements Unbinder {
  public EntertainmentFragment_ViewBinding(EntertainmentFragment target, View source) {
    // Each lookup throws if the id is absent from source or the view has another type, quoting the
    // field name; all thirteen views must exist in the layout.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_entertainment, "field 'recyclerView1'", RecyclerView.class);
    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layoutSwipe'", SwipeRefreshLayout.class);
    target.container_main_filter = Utils.findRequiredViewAsType(source, R.id.container_main_filter, "field 'container_main_filter'", LinearLayout.class);
    target.container_filter = Utils.findRequiredViewAsType(source, R.id.container_filter, "field 'container_filter'", FrameLayout.class);
    target.container_no_results = Utils.findRequiredViewAsType(source, R.id.container_no_results, "field 'container_no_results'", RelativeLayout.class);
    // layout_loading is looked up untyped, so any View class in the layout is accepted.
    target.layout_loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.btn_articles = Utils.findRequiredViewAsType(source, R.id.btn_articles, "field 'btn_articles'", Button.class);
    target.btn_photos = Utils.findRequiredViewAsType(source, R.id.btn_photos, "field 'btn_photos'", Button.class);
    target.btn_videos = Utils.findRequiredViewAsType(source, R.id.btn_videos, "field 'btn_videos'", Button.class);
    target.btn_artist = Utils.findRequiredViewAsType(source, R.id.btn_artist, "field 'btn_artist'", Button.class);
    target.btn_show = Utils.findRequiredViewAsType(source, R.id.btn_show, "field 'btn_show'", Button.class);
    // The field floatbtn is bound to R.id.floatbtn2, so the layout must use that id.
    target.floatbtn = Utils.findRequiredViewAsType(source, R.id.floatbtn2, "field 'floatbtn'", ImageView.class);
    target.container_linear_labels = Utils.findRequiredViewAsType(source, R.id.container_linear_labels, "field 'container_linear_labels'", LinearLayout.class);
  }

  /**
   * Empty, so the fragment keeps every bound view reference after unbind().
   */
  @Override
  public void unbind() {
  }
}
