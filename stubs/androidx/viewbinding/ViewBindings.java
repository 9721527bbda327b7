package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The one helper of androidx.databinding:viewbinding that the generated view bindings call (that
 * artifact is not served here): finds a view by id among the root's descendants, not the root itself.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
