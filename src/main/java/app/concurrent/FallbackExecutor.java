/*
 * Forwards each Runnable to a delegate Executor. If the delegate throws a RuntimeException, it
 * cancels the CancelSource when the CancelToken reports a cancel request, and otherwise passes the
 * exception to the TaskCompletion. In both cases the exception is then rethrown.
 */
package app.concurrent;

import java.util.concurrent.Executor;

import tasks.CancelSource;
import tasks.CancelToken;
import tasks.TaskCompletion;

public final class FallbackExecutor implements Executor {

	public final Executor delegate;
	public final TaskCompletion errorHandler;
	public final CancelToken fallbackCondition;
	public final CancelSource fallbackAction;

	public FallbackExecutor(Executor executor, CancelToken sdkHasLoadedCond, CancelSource loadActiveModelsAfterSdkLoad, TaskCompletion completer) {
		this.delegate = executor;
		this.fallbackCondition = sdkHasLoadedCond;
		this.fallbackAction = loadActiveModelsAfterSdkLoad;
		this.errorHandler = completer;
	}

	@Override
	public final void execute(Runnable runnable) {
		Executor delegate = this.delegate;
		RuntimeException e;
		try {
			delegate.execute(runnable);
			return;
		} catch (RuntimeException e2) {
			e = e2;
			if (fallbackCondition.isCancelRequested()) {
				fallbackAction.cancel();
			} else {
				errorHandler.setException(e);
			}
			// The rethrow happens in both branches, so the caller of execute still sees the
			// failure after the side effect.
			throw e;
		}
	}

}
