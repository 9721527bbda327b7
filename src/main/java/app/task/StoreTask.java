/*
 * Writes the task's JSON to every subscriber whose key is in keys. doInBackground serialises the
 * JSON off the main thread, and onPostExecute stores the text with the task's timestamp.
 */
package app.task;

import java.util.HashSet;

import content.ContentSubscriber;

import org.json.JSONObject;

import registry.ContentRegistry;

public class StoreTask extends CachedJsonTask
{
    public StoreTask(JsonSource source, HashSet<String> keys, JSONObject json, long timestamp)
    {
        super ( source, keys, json, timestamp );
    }

    @Override
    public void onPostExecute ( String result )
    {
        storeResult(result);
        super.onPostExecute ( result );
    }

    @Override
    public String doInBackground ( Object... data )
    {
        return json.toString ();
    }

    /**
     * Unlike FetchTask, it calls store rather than update, and it writes even an empty result
     * without comparing it to the source's JSON.
     */
    public final void storeResult(String result)
    {
        ContentRegistry registry = ContentRegistry.getInstance();

        if (registry != null)
        {
            for ( ContentSubscriber subscriber : registry.getSubscribers () )
            {
                if ( keys.contains ( subscriber.getKey () ) )
                {
                    subscriber.getStorage().store ( result, timestamp );
                }
            }
        }
    }
}
