/*
 * Wraps one payload value read from a "data" or "response" field.
 */
package ent.core.api;

public class ObjectResponse<T>
{
    public T data;

    public T getData()
    {
        return data;
    }
}
