/*
 * Base AsyncTask that works against a JSON source and yields a String. Its onPostExecute reports
 * completion to an optional listener, and this is how TaskQueue chains tasks. Subclasses that
 * override onPostExecute must call super, or the listener is never told.
 */
package app.task;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class RequestTask
        extends AsyncTask<Object, Void, String>
{
    public interface JsonSource
    {
        JSONObject getJson();
        void onJsonLoaded ( JSONObject json );
    }

    public final JsonSource source;

    public RequestTask ( JsonSource source )
    {
        this.source = source;
    }

    @Override
    public void onPostExecute ( String result )
    {
        if (listener != null)
            listener.onTaskComplete ( this );
    }

    public void executeOn ( ThreadPoolExecutor pool )
    {
        // Runs on the given pool instead of AsyncTask's default executor.
        executeOnExecutor ( pool );
    }

    public void setListener ( TaskListener listener )
    {
        this.listener = listener;
    }

    public interface TaskListener
    {
        void onTaskComplete(RequestTask task);
    }

    public TaskListener listener;
}
