/*
 * Holds a description nested under response.data. getDescription needs both levels to be non-null.
 */
package ent.core.api;

public class TextResponse
{
    public static class Data
    {
        public String description;
    }

    public ObjectResponse<Data> response;

    public String getDescription()
    {
        return response.data.description;
    }
}
