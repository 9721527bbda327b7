/*
 * Binds one leaderboard table row with its name, rank and score text views; inflate makes a fresh
 * row and bind resolves its three children, so each row gets its own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import app.games.base.LayoutIds;
import app.games.base.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class LeaderboardRowBinding {
  public final TableRow rootView;

  public final TextView name;

  public final TextView rank;

  public final TextView score;

  public LeaderboardRowBinding(TableRow rootView, TextView name,
      TextView rank, TextView score) {
    this.rootView = rootView;
    this.name = name;
    this.rank = rank;
    this.score = score;
  }

  public TableRow getRoot() {
    return rootView;
  }

  public static LeaderboardRowBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups are limited to this row's descendants, so the same rank and score ids used
      // elsewhere, in other rows or in LeaderboardBinding, do not clash.
      id = ResourceIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ResourceIds.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = ResourceIds.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new LeaderboardRowBinding((TableRow) rootView, name, rank, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LeaderboardRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; with attachToParent true the row is added
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(LayoutIds.leaderboard_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
