/*
 * On the worker thread, it tells the source that loading finished with null JSON, and it returns
 * null.
 */
package app.task;

public class SimpleRequestTask
        extends RequestTask
{
    public SimpleRequestTask ( JsonSource source )
    {
        super ( source );
    }

    @Override
    public String doInBackground ( Object... data )
    {
        source.onJsonLoaded ( null );
        return null;
    }
}
