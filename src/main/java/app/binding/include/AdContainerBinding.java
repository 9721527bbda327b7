/*
 * Gives typed access to an inflated layout whose root is a LinearLayout holding an ad view. bind
 * finds the ad view by ID. If the view is absent, it throws a NullPointerException that names the
 * missing resource. If the root is not a LinearLayout, the cast throws ClassCastException.
 */
package app.binding.include;

import android.view.View;
import android.widget.LinearLayout;

import app.resources.ViewIds;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import androidx.viewbinding.ViewBindings;

public final class AdContainerBinding {
  public final LinearLayout rootView;

  public final AdManagerAdView adView;

  public AdContainerBinding(LinearLayout rootView, AdManagerAdView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdContainerBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to one shared error path, and id still
    // holds the ID that failed, so the message can name it.
    missingId: {
      id = ViewIds.ad_view;
      AdManagerAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      return new AdContainerBinding((LinearLayout) rootView, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
