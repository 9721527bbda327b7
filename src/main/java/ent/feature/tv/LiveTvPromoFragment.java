/*
 * Promotion screen that turns a list of link views and an annotated disclaimer string into
 * tappable web links. Each child of the links container opens the URL in its tag, and the
 * disclaimer's first annotation span becomes a clickable range that opens the annotation's value.
 * Both paths go through openUrl, which fires a view intent in a new task.
 */
package ent.feature.tv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import ui.ScrollToTop;

import ent.core.arch.BaseFragment;

import com.valvotro.entertainment.mobile.R;

import databinding.FragmentLiveTvPromoBinding;

import android.text.method.LinkMovementMethod;

public class LiveTvPromoFragment extends BaseFragment implements ScrollToTop {

  public LiveTvPromoFragment() {
    super("digital-tv-gma-now/", "TV Promotion", R.layout.live_tv_promo);
  }

  @Override
  public void scrollToTop() {
    // The fragment's root view must be a NestedScrollView for this cast to hold.
    NestedScrollView view = (NestedScrollView) requireView();
    view.smoothScrollTo(0, 0);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    FragmentLiveTvPromoBinding binding = FragmentLiveTvPromoBinding.bind(view);

    for (int i = 0, count = binding.linksContainer.getChildCount(); i < count; i++) {
      // Every direct child is treated as a link, and its tag carries the URL read in onLinkClick.
      binding.linksContainer.getChildAt(i).setOnClickListener(this::onLinkClick);
    }

    // Clickable disclaimer
    CharSequence charSequence = getText(R.string.msg_dongle_disclaimer);
    SpannableString spannableString = new SpannableString(charSequence);
    Annotation[] annotations = spannableString.getSpans(0, spannableString.length(), Annotation.class);
    // Only the first annotation is used; the string resource must contain at least one, or this
    // index throws.
    Annotation annotation = annotations[0];
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        openUrl(annotation.getValue());
      }
    }, spannableString.getSpanStart(annotation), spannableString.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the range is not
    // clickable.
    binding.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
    binding.disclaimerText.setText(spannableString);
  }

  public void openUrl(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  public void onLinkClick(View v) {
    // Retrieve URL
    String url = String.valueOf(v.getTag());

    // A child with no tag gives the text "null" from String.valueOf, which is then parsed as the
    // URL.
    openUrl(url);
  }
}
