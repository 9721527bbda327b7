/*
 * Wraps the server's error object. getCode and getMessage dereference error, so they throw
 * NullPointerException when hasError is false. toString falls back to INVALID in that case.
 */
package ent.core.api;

public class ErrorResponse
{
    public MessageResponse error;

    public String getCode()
    {
        return error.code;
    }

    public String getMessage()
    {
        return error.message;
    }

    public boolean hasError()
    {
        return error != null;
    }

    @Override
    public String toString()
    {
        return hasError() ? error.toString() : "INVALID";
    }
}
