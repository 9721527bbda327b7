/*
 * Binds a GameIndexFragment's RecyclerView and untyped loading view from its layout. Both ids are
 * required, and unbind() leaves the references in place.
 */
package com.valvotro.entertainment.mobile.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotro.entertainment.mobile.R;

public class GameIndexFragment_ViewBinding implements Unbinder {
  public GameIndexFragment_ViewBinding(GameIndexFragment target, View source) {
    target.game_index_recycler = Utils.findRequiredViewAsType(source, R.id.recycler_game_index, "field 'game_index_recycler'", RecyclerView.class);
    target.layout_loading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layout_loading'");
  }

  /**
   * Nothing to detach, since no listeners are set.
   */
  @Override
  public void unbind() {
  }
}
