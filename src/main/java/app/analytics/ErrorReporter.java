/*
 * Single shared wrapper over Firebase Crashlytics that adds breadcrumb log lines and records
 * non-fatal exceptions.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ErrorReporter {

    /**
     * The JVM initializes this holder on first access, so the one instance is built on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static final ErrorReporter INSTANCE = new ErrorReporter();
    }

    public static ErrorReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();

    public void logMessage(String message) {
        logger.log(message);
    }

    public void logError(Throwable t) {
        logger.recordException(t);
    }
}
