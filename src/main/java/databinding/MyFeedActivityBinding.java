/*
 * Holds the feed activity's root LinearLayout and the FrameLayout that holds its fragments.
 * inflate creates my_feed_activity with no parent, and bind looks up the container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/my_feed_activity (MyFeedActivity): the toolbar and the fragment container under it.
 */
public final class MyFeedActivityBinding {
    public final LinearLayout root;
    public final FrameLayout container;

    private MyFeedActivityBinding(LinearLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    public static MyFeedActivityBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params come into effect only once the activity sets
        // it as its content.
        return bind(inflater.inflate(R.layout.my_feed_activity, null, false));
    }

    public static MyFeedActivityBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here; an absent container id
        // leaves container null.
        return new MyFeedActivityBinding((LinearLayout) view, view.findViewById(R.id.container));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
