/*
 * Holds one page of list results: the parsed elements and the total page count.
 */
package ent.core.api;

import java.util.List;

public class ArrayResponse<T>
{
    public List<T> data;
    public int totalPages;

    public List<T> getData()
    {
        return data;
    }

    public int getTotalPages()
    {
        return totalPages;
    }
}
