/*
 * Inflates the about layout and looks up each view it needs once, throwing at once if any is
 * absent, so every field of a built binding is non-null. The included loading layout is wrapped in
 * its own binding.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.include.ViewOnlyBinding;

import com.valvotro.entertainment.mobile.R;

/** Binds the about layout: four expandable sections, the feedback and OSS buttons and the version. */
public final class AboutBinding {
  public final View rootView;

  public final CheckedTextView aboutHeader;
  public final TextView aboutText;
  public final CheckedTextView firstLegalHeader;
  public final TextView firstLegalText;
  public final CheckedTextView secondLegalHeader;
  public final TextView secondLegalText;
  public final CheckedTextView extraHeader;
  public final View extraSection;
  public final View feedbackButton;
  public final View ossButton;
  public final TextView versionText;
  public final ViewOnlyBinding loadingLayout;

  /**
   * Views are looked up in field order, so the first missing ID is the one the exception names.
   * The constructor is private, which leaves inflate as the only way in.
   */
  private AboutBinding(View rootView) {
    this.rootView = rootView;
    aboutHeader = find(rootView, R.id.about_header);
    aboutText = find(rootView, R.id.about_text);
    firstLegalHeader = find(rootView, R.id.first_legal_header);
    firstLegalText = find(rootView, R.id.first_legal_text);
    secondLegalHeader = find(rootView, R.id.second_legal_header);
    secondLegalText = find(rootView, R.id.second_legal_text);
    extraHeader = find(rootView, R.id.extra_header);
    extraSection = find(rootView, R.id.extra_section);
    feedbackButton = find(rootView, R.id.feedback_button);
    ossButton = find(rootView, R.id.oss_button);
    versionText = find(rootView, R.id.version_text);
    loadingLayout = ViewOnlyBinding.bind(find(rootView, R.id.loading_layout));
  }

  /**
   * T is fixed by the receiving field's type, so a view of another type fails with a
   * ClassCastException at the assignment.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  public View getRoot() {
    return rootView;
  }

  public static AboutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against one and the
    // caller attaches the root itself.
    return new AboutBinding(inflater.inflate(R.layout.about, null, false));
  }
}
