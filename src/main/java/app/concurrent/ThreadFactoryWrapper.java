/*
 * Creates threads through the delegate factory, but each thread runs its Runnable through
 * WorkerThreads.runInWorker.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper implements ThreadFactory {

	public final ThreadFactory delegate;

	public ThreadFactoryWrapper(ThreadFactory delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Thread newThread(Runnable r) {
		return delegate.newThread(() -> WorkerThreads.runInWorker(r));
	}
}
