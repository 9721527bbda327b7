/*
 * Binds a MyFavoritesFragment's view fields to the views of its inflated layout. The constructor
 * first lets the parent binding fill the inherited fields, then looks up each child of source by
 * resource id and stores it, cast to the declared widget type, straight into the target's fields.
 * Every lookup here is the required kind, so a layout that lacks one of these ids, or holds a
 * different view type under it, makes the constructor fail rather than leave a null field.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class MyFavoritesFragment_ViewBinding extends EntertainmentFragment_ViewBinding {
  public MyFavoritesFragment_ViewBinding(MyFavoritesFragment target, View source) {
    // The parent binding must run first so the base fragment's fields are bound before this
    // subclass adds its own; both use the same source view.
    super(target, source);

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnGetStarted = Utils.findRequiredViewAsType(source, R.id.btn_get_started, "field 'btnGetStarted'", Button.class);
    target.txtPersonalize = Utils.findRequiredViewAsType(source, R.id.txt_personalized_my_favorites, "field 'txtPersonalize'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_entertainment, "field 'recyclerView1'", RecyclerView.class);
    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layoutSwipe'", SwipeRefreshLayout.class);
    target.container_main_filter = Utils.findRequiredViewAsType(source, R.id.container_main_filter, "field 'container_main_filter'", LinearLayout.class);
    target.container_filter = Utils.findRequiredViewAsType(source, R.id.container_filter, "field 'container_filter'", FrameLayout.class);
    target.container_no_results = Utils.findRequiredViewAsType(source, R.id.container_no_results, "field 'container_no_results'", RelativeLayout.class);
    // Looked up without a type, so the field stays a plain View and any widget class may sit under
    // this id.
    target.layout_loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
    target.btn_articles = Utils.findRequiredViewAsType(source, R.id.btn_articles, "field 'btn_articles'", Button.class);
    target.btn_photos = Utils.findRequiredViewAsType(source, R.id.btn_photos, "field 'btn_photos'", Button.class);
    target.btn_videos = Utils.findRequiredViewAsType(source, R.id.btn_videos, "field 'btn_videos'", Button.class);
    target.btn_artist = Utils.findRequiredViewAsType(source, R.id.btn_artist, "field 'btn_artist'", Button.class);
    target.btn_show = Utils.findRequiredViewAsType(source, R.id.btn_show, "field 'btn_show'", Button.class);
    // The layout id floatbtn2 feeds the field floatbtn; the quoted string in each call is only the
    // field label used in the failure message.
    target.floatbtn = Utils.findRequiredViewAsType(source, R.id.floatbtn2, "field 'floatbtn'", ImageView.class);
    target.container_linear_labels = Utils.findRequiredViewAsType(source, R.id.container_linear_labels, "field 'container_linear_labels'", LinearLayout.class);
  }
}
