/*
 * Wraps a LinearLayout root and the Ad Manager ad view inside it; bind finds that one child by id
 * and either returns the pair or throws, naming the missing id, and PollCompletedBinding relies on
 * this bind for its included ad container.
 */
package app.poll.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.resources4.ViewIds;

public final class AdViewBinding {
  /**
   * Root view: {@code android.widget.LinearLayout}
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * ID: {@code ad_view}
   */
  @NonNull
  public final AdManagerAdView adView;

  public AdViewBinding(@NonNull LinearLayout rootView, @NonNull AdManagerAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  /**
   * Bind an instance of this class to {@code rootView}.
   */
  @NonNull
  public static AdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ad_view;
      AdManagerAdView adView = (AdManagerAdView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root cast assumes the top element is a LinearLayout; any other type fails here with
      // ClassCastException.
      return new AdViewBinding((LinearLayout) rootView, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
