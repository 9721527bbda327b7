/*
 * generateId delegates to View.generateViewId, whose IDs do not clash with resource IDs.
 */
package utils;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds
{
    public static int generateId()
    {
        return View.generateViewId ();
    }

    public static final AtomicInteger idCounter = new AtomicInteger ( 1 );
}
