/*
 * Binds the entertainment_header layout, a ConstraintLayout holding a title, a hint and a save
 * button made of a Button plus a separate icon view and text view. inflate builds the view tree
 * and passes its root to bind, which finds each of the five children by id in turn and throws
 * naming the first id it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.colors.LayoutIds;
import app.colors.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class EntertainmentHeaderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView saveButtonIcon;

  @NonNull
  public final TextView saveButtonText;

  @NonNull
  public final TextView title;

  public EntertainmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hint,
      @NonNull Button saveButton, @NonNull ImageView saveButtonIcon,
      @NonNull TextView saveButtonText, @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.saveButton = saveButton;
    this.saveButtonIcon = saveButtonIcon;
    this.saveButtonText = saveButtonText;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; attachToParent true needs a non-null parent, since
   * addView is called on it after inflating with attachToRoot false.
   */
  @NonNull
  public static EntertainmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.entertainment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntertainmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hint and title use platform ids from android.R, not ViewIds, so the layout must declare
      // them as @android:id/hint and @android:id/title.
      id = android.R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.save_button_icon;
      ImageView saveButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonIcon == null) {
        break missingId;
      }

      id = ViewIds.save_button_text;
      TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonText == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five views were found.
      return new EntertainmentHeaderBinding((ConstraintLayout) rootView, hint, saveButton,
          saveButtonIcon, saveButtonText, title);
    }
    // For the platform ids the resource name carries the android package, so the message reads
    // like android:id/hint rather than an app id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
