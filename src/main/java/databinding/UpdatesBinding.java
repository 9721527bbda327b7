/*
 * Gives typed access to a layout whose root is a LinearLayout holding a tab strip and a
 * ViewPager2. inflate creates the tree and passes it to bind, which builds the instance through
 * the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.valvotro.entertainment.mobile.R;

/**
 * Views of layout/updates (UpdatesFragment): the tab strip and the pager under it.
 */
public final class UpdatesBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private UpdatesBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflating with false and then calling addView keeps the returned view as the layout root,
     * which bind then casts.
     */
    public static UpdatesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.updates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpdatesBinding bind(View view) {
        // The cast needs the root to be a LinearLayout, or a ClassCastException follows.
        // findViewById returns null for an id it doesn't find, and the field then holds that null
        // since no check is made here.
        return new UpdatesBinding((LinearLayout) view, view.findViewById(R.id.tabLayout), view.findViewById(R.id.viewPager));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
