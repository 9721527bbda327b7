package loading;

import androidx.paging.LoadState;

/**
 * Hears a list's refresh load state (loading, not loading, error).
 */
public interface LoadStateListener {
    void onStateChanged(LoadState state);
}
