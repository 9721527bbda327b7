/*
 * Gives typed access to a ListView of choices and previous and next buttons under a
 * ConstraintLayout root. An instance is built only through bind, from a view tree the caller has
 * already inflated. bind checks the list first, then the next button, then the previous one. The
 * first absent view ends the search with a NullPointerException naming that id.
 */
package app.poll.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources4.ViewIds;

public final class ChoicesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListView choicesList;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button prevButton;

  public ChoicesBinding(@NonNull ConstraintLayout rootView, @NonNull ListView choicesList,
      @NonNull Button nextButton, @NonNull Button prevButton) {
    this.rootView = rootView;
    this.choicesList = choicesList;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
  }

  @NonNull
  public static ChoicesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path reports the view actually absent; if the
    // list and next button exist but prev_button does not, the message names prev_button.
    int id;
    missingId: {
      id = ViewIds.choices;
      ListView choicesList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choicesList == null) {
        break missingId;
      }

      id = ViewIds.next_button;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds.prev_button;
      Button prevButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      return new ChoicesBinding((ConstraintLayout) rootView, choicesList, nextButton, prevButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
