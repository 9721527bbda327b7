/*
 * Holds the vote submission outcome: a success flag and an optional error message.
 */
package ent.feature.polls.api;

public class ResultResponse {
    public boolean success;
    public String error;

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
