package loading;

import androidx.paging.LoadState;

/**
 * Told the refresh load state of a paged listing (EntLifeAdapter#addStateListener).
 */
public interface LoadStateListener {
    void onLoadStateChanged(LoadState state);
}
