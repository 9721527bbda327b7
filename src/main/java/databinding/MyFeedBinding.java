/*
 * Wraps the feed fragment's inflated my_feed root, a SwipeRefreshLayout, together with the list
 * inside it; the caller inflates and then calls bind.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/my_feed (MyFeedFragment): the pull-to-refresh root around the feed list.
 */
public final class MyFeedBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView list;

    private MyFeedBinding(SwipeRefreshLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    public static MyFeedBinding bind(View view) {
        // The cast fails unless the root is a SwipeRefreshLayout, and list is null when the layout
        // has no view with that id.
        return new MyFeedBinding((SwipeRefreshLayout) view, view.findViewById(R.id.list));
    }

    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
