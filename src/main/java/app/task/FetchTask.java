/*
 * Pushes freshly fetched JSON to matching subscribers, but only when it differs from what the
 * source already holds. doInBackground compares the new JSON with the source's current JSON on the
 * worker thread. If they differ, it passes the new JSON to the source and returns its text.
 * onPostExecute then updates each subscriber whose key is in keys.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import content.ContentSubscriber;

import org.json.JSONObject;

import registry.ContentRegistry;

import jsonutil.FeedUtils;

public class FetchTask
        extends CachedJsonTask
{
    public FetchTask ( JsonSource source, HashSet<String> keys, JSONObject json, long timestamp )
    {
        super ( source, keys, json, timestamp );
    }

    private void storeResult(String result)
    {
        ContentRegistry registry = ContentRegistry.getInstance();

        if (registry != null)
        {
            for (ContentSubscriber subscriber : registry.getSubscribers())
            {
                if ( keys.contains ( subscriber.getKey () ) )
                {
                    subscriber.getStorage ().update ( result, timestamp );
                }
            }
        }
    }

    @Override
    public void onPostExecute ( String result )
    {
        // A null result, meaning the JSON was unchanged, skips the update.
        if (!TextUtils.isEmpty ( result ))
        {
            storeResult ( result );
        }

        // super must run even when nothing was stored, because it notifies the listener; without
        // that, TaskQueue would never start its next task.
        super.onPostExecute ( result );
    }

    @Override
    public String doInBackground ( Object... data )
    {
        // Nothing to store when the JSON has not changed
        if ( FeedUtils.isSameJson ( json, source.getJson () ) )
            return null;

        // The source receives the new JSON before its text is returned for storage.
        source.onJsonLoaded ( json );
        return json.toString ();
    }
}
