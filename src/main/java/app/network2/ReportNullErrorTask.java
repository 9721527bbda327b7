/*
 * Runnable that calls NetworkReporter.report with null when run.
 */
package app.network2;

public final class ReportNullErrorTask implements Runnable {
	public ReportNullErrorTask(ReportSource source) {}

	@Override
	public final void run() {
		NetworkReporter.report(null);
	}
}
