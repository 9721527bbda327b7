/*
 * Holds the code and message strings of a watchlist error reply.
 */
package ent.feature.evdano.api;

public class WatchListErrorResponseData {

    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
