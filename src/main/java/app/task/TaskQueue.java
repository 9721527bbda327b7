/*
 * Runs RequestTasks one at a time in first-in, first-out order. enqueue makes the queue each
 * task's listener, so when a task's onPostExecute finishes, onTaskComplete clears running and
 * starts the next task. A null running means the queue is idle, so the next enqueue starts work at
 * once.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue
        implements RequestTask.TaskListener
{
    @Override
    public void onTaskComplete ( RequestTask task )
    {
        running = null;
        runNext ();
    }

    public final void runNext ()
    {
        // poll returns null on an empty queue, which leaves running null, so the queue is marked
        // idle.
        running = pending.poll ();

        if (running != null)
        {
            running.executeOn ( executor );
        }
    }

    public void enqueue ( RequestTask task )
    {
        task.setListener ( this );
        pending.add ( task );

        if ( running == null )
            runNext ();
    }

    public final ArrayDeque<RequestTask> pending = new ArrayDeque<> ();
    public RequestTask running = null;

    public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<> ();
    /**
     * One core thread and a maximum of one keep execution on a single worker thread.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor ( 1, 1, 1L, TimeUnit.SECONDS, workQueue );
}
