package views;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Per-start set-up of a listing's RecyclerView (called from onStart with the shared marker
 * object). Its original body is not in the project; this keeps the list as the fragment built it.
 */
public final class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public static void configure(RecyclerView recyclerView, Object marker) {
    }
}
