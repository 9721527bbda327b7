/*
 * Base for tasks that carry a JSON payload, the set of subscriber keys it is meant for, and the
 * timestamp handed to their storage.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class CachedJsonTask extends RequestTask
{
    public final HashSet<String> keys;

    public final JSONObject json;

    public final long timestamp;

    public CachedJsonTask ( JsonSource source, HashSet<String> keys, JSONObject json, long timestamp )
    {
        super ( source );
        // The set is copied, so later changes to the caller's set do not change which subscribers
        // this task reaches.
        this.keys = new HashSet<> ( keys );
        this.json = json;
        this.timestamp = timestamp;
    }
}
