/*
 * Attaches MainActivity's layout views to the activity's fields by resource id, and makes the
 * burger button call openDrawer on click. The constructor must run after the layout that holds all
 * these ids has been set on the activity. Each lookup is a required one, so a missing id or a view
 * of the wrong class throws while binding rather than leaving a null field. unbind only detaches
 * the click listener it installed; the view references already assigned to the target stay in
 * place.
 */
package com.valvotro.entertainment.mobile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps a reference only to the one view it gives a listener, so that unbind can detach it later.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private View burgerButton;

  /**
   * Each lookup searches below `view`; the quoted description goes into the exception message when
   * the id is absent or the class does not match.
   */
  public MainActivity_ViewBinding(final MainActivity target, View view) {
    target.layout_container = Utils.findRequiredViewAsType(view, R.id.layout_container, "field 'layout_container'",
        LinearLayout.class);
    target.llTabs = Utils.findRequiredViewAsType(view, R.id.ll_tabs, "field 'llTabs'", LinearLayout.class);
    target.llMyFavorite = Utils.findRequiredViewAsType(view, R.id.ll_my_fav, "field 'llMyFavorite'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(view, R.id.rdg_tabs, "field 'tabs'", RadioGroup.class);
    // contentView is fetched as a plain View, so no class check is made for it.
    target.contentView = Utils.findRequiredView(view, R.id.content_main, "field 'contentView'");
    target.ll_save_points = Utils.findRequiredViewAsType(view, R.id.ll_save_points, "field 'll_save_points'",
        RelativeLayout.class);
    target.txt_save_points_message = Utils.findRequiredViewAsType(view, R.id.txt_save_points_message,
        "field 'txt_save_points_message'", TextView.class);
    target.img_save_points_icon = Utils.findRequiredViewAsType(view, R.id.img_save_points_icon, "field 'img_save_points_icon'",
        ImageView.class);
    target.container_title = Utils.findRequiredViewAsType(view, R.id.container_title, "field 'container_title'",
        LinearLayout.class);
    target.btn_refresh = Utils.findRequiredViewAsType(view, R.id.btn_refresh, "field 'btn_refresh'", ImageView.class);
    target.btn_leaderboard = Utils.findRequiredViewAsType(view, R.id.btn_leaderboard, "field 'btn_leaderboard'",
        ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.btn_filter = Utils.findRequiredViewAsType(view, R.id.btn_filter, "field 'btn_filter'", ImageView.class);
    target.btn_info = Utils.findRequiredViewAsType(view, R.id.btn_info, "field 'btn_info'", ImageView.class);
    target.btn_close = Utils.findRequiredViewAsType(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    target.btn_search = Utils.findRequiredViewAsType(view, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.btnBackMyFav = Utils.findRequiredViewAsType(view, R.id.btn_back_my_favorites, "field 'btnBackMyFav'",
        ImageView.class);
    target.btnEditMyFav = Utils.findRequiredViewAsType(view, R.id.btn_edit_my_favorites, "field 'btnEditMyFav'",
        ImageButton.class);
    target.tab_entertainment = Utils.findRequiredViewAsType(view, R.id.tab_entertainment, "field 'tab_entertainment'",
        RadioButton.class);
    target.tab_games = Utils.findRequiredViewAsType(view, R.id.tab_games, "field 'tab_games'", RadioButton.class);
    target.tab_sweepstakes = Utils.findRequiredViewAsType(view, R.id.tab_sweepstakes, "field 'tab_sweepstakes'",
        RadioButton.class);
    target.tab_news = Utils.findRequiredViewAsType(view, R.id.tab_news, "field 'tab_news'", RadioButton.class);
    target.tab_fulleps = Utils.findRequiredViewAsType(view, R.id.tab_fulleps, "field 'tab_fulleps'", RadioButton.class);
    target.rbtnArtist = Utils.findRequiredViewAsType(view, R.id.rbtn_artist, "field 'rbtnArtist'", RadioButton.class);
    target.rbtnShow = Utils.findRequiredViewAsType(view, R.id.rbtn_show, "field 'rbtnShow'", RadioButton.class);
    target.txtSearch = Utils.findRequiredViewAsType(view, R.id.txt_fav_search, "field 'txtSearch'", TextView.class);
    target.btnClearSarch = Utils.findRequiredViewAsType(view, R.id.btn_fav_search_clear, "field 'btnClearSarch'",
        ImageButton.class);
    // The description names the target method rather than a field, so a missing burger button is
    // reported against openDrawer.
    burgerButton = Utils.findRequiredView(view, R.id.btn_burger, "method 'openDrawer'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a quick double tap calls openDrawer once.
    burgerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a second call to unbind do nothing.
    if (burgerButton != null) {
      burgerButton.setOnClickListener(null);
      // Dropping the reference lets the view, and through the anonymous listener the target
      // activity, be garbage collected.
      burgerButton = null;
    }
  }
}
