/*
 * Holds typed references to the views of the answer_to_win layout, so callers skip repeated id
 * lookups. Either inflate the layout through inflate, which hands the new root to bind, or call
 * bind on a root that already exists. bind finds every required child, stops at the first one
 * absent, and passes them all to the constructor. The throbber entry is an included layout: its
 * root is found here and handed to ImageBinding.bind, and that binding is stored in place of the
 * raw view. All fields are final and set once in the constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import me.vallator.justifiedtextview.JustifiedTextView;
import app.resources.LayoutIds;
import app.resources7.ViewIds;

public final class AnswerToWinBinding {
  /**
   * The layout's outermost view; bind casts the given root to CoordinatorLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button action_button;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ListView choices;

  @NonNull
  public final JustifiedTextView question;

  @NonNull
  public final TextView question_tracker;

  @NonNull
  public final WebView recaptchaWebview;

  /**
   * A binding object for an included layout rather than a view; its inner views are reached
   * through it.
   */
  @NonNull
  public final app.binding.include.ImageBinding throbber;

  public AnswerToWinBinding(@NonNull CoordinatorLayout rootView, @NonNull Button action_button,
      @NonNull ImageView banner, @NonNull ListView choices, @NonNull JustifiedTextView question,
      @NonNull TextView question_tracker, @NonNull WebView recaptchaWebview,
      @NonNull app.binding.include.ImageBinding throbber) {
    this.rootView = rootView;
    this.action_button = action_button;
    this.banner = banner;
    this.choices = choices;
    this.question = question;
    this.question_tracker = question_tracker;
    this.recaptchaWebview = recaptchaWebview;
    this.throbber = throbber;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerToWinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerToWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent, when given, only supplies layout
    // parameters for the root. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.answer_to_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerToWinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and success returns
    // from inside it, so the code after the block runs only for a missing view. Lookups run in
    // field order, so when several views are absent only the first is reported.
    missingId: {
      id = ViewIds.action_button;
      Button action_button = ViewBindings.findChildViewById(rootView, id);
      if (action_button == null) {
        break missingId;
      }

      id = ViewIds.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.choices;
      ListView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = ViewIds.question;
      JustifiedTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = ViewIds.question_tracker;
      TextView question_tracker = ViewBindings.findChildViewById(rootView, id);
      if (question_tracker == null) {
        break missingId;
      }

      id = ViewIds.recaptchaWebview;
      WebView recaptchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (recaptchaWebview == null) {
        break missingId;
      }

      id = ViewIds.throbber;
      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // ImageBinding.bind.
      View throbber = ViewBindings.findChildViewById(rootView, id);
      if (throbber == null) {
        break missingId;
      }
      app.binding.include.ImageBinding throbberBinding = app.binding.include.ImageBinding.bind(throbber);

      return new AnswerToWinBinding((CoordinatorLayout) rootView, action_button, banner, choices,
          question, question_tracker, recaptchaWebview, throbberBinding);
    }
    // getResourceName gives the package:type/entry form, so a missing question_tracker is reported
    // with a name ending in :id/question_tracker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
