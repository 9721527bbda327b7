/*
 * Carries a single count. DEFAULT is a shared instance whose count starts at 0.
 */
package ent.core.api;

public class TrackerResponse
{
    public static final TrackerResponse DEFAULT = new TrackerResponse();

    public int count;

    public int getCount()
    {
        return count;
    }
}
