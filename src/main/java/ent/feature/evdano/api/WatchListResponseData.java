/*
 * Holds a watchlist reply's status, message and optional error details, filled in by its JSON
 * mapper's parseField.
 */
package ent.feature.evdano.api;

public class WatchListResponseData {

    public String status;
    public String message;
    public WatchListErrorResponseData error;

    public WatchListErrorResponseData getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
