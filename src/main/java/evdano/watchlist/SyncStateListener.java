/*
 * Receives whether a sync is in progress each time that state changes.
 */
package evdano.watchlist;

public interface SyncStateListener {
    void onSyncStateChanged(boolean syncing);
}
