/*
 * Runs a Callable and hands its outcome to a TaskCompletion. A returned value becomes the result,
 * an MlKitException is passed on unchanged, and any other Exception is wrapped in a new
 * MlKitException with code 13.
 */
package app.concurrent;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

import tasks.TaskCompletion;

public final class CallableTask implements Runnable {
	public final Callable task;
	public final TaskCompletion completer;

	public CallableTask(
			 Callable task,  TaskCompletion completer) {
		this.task = task;
		this.completer = completer;
	}

	@Override
	public final void run() {
		Callable callable = this.task;
		TaskCompletion completion = this.completer;
		Object result;
		try {
			result = callable.call();
		} catch (MlKitException e) {
			completion.setException(e);
			return;
		} catch (Exception e2) {
			completion.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e2));
			return;
		}
		completion.setResult(result);
	}

}
