/*
 * Wraps an already inflated live_tv_promo root, a NestedScrollView, with its disclaimer text and
 * links container. There is no inflate here, so the caller inflates the layout and passes it to
 * bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/live_tv_promo.
 */
public final class FragmentLiveTvPromoBinding {
    public final NestedScrollView root;
    public final TextView disclaimerText;
    public final LinearLayout linksContainer;

    private FragmentLiveTvPromoBinding(NestedScrollView root, TextView disclaimerText, LinearLayout linksContainer) {
        this.root = root;
        this.disclaimerText = disclaimerText;
        this.linksContainer = linksContainer;
    }

    public static FragmentLiveTvPromoBinding bind(View view) {
        // The cast fails if the root is not a NestedScrollView; either child is null when its id
        // is absent from the layout.
        return new FragmentLiveTvPromoBinding((NestedScrollView) view,
                view.findViewById(R.id.disclaimer_text), view.findViewById(R.id.links_container));
    }

    public NestedScrollView getRoot() {
        return root;
    }
}
