/*
 * Puts wall-clock time in epoch milliseconds behind an interface; DEFAULT is the singleton backed
 * by System.currentTimeMillis.
 */
package crypto;

public interface Clock {

    SystemClock DEFAULT = SystemClock.INSTANCE;

    boolean hasElapsed(long timestamp);

    long now();

    long millisUntil(long timestamp);

    final class SystemClock implements Clock {

        public static final SystemClock INSTANCE = new SystemClock();

        @Override
        public boolean hasElapsed(long timestamp) {
            // A timestamp equal to now counts as elapsed; millisUntil turns negative once the
            // timestamp has passed.
            return timestamp <= System.currentTimeMillis();
        }

        @Override
        public long now() {
            return System.currentTimeMillis();
        }

        @Override
        public long millisUntil(long timestamp) {
            return timestamp - System.currentTimeMillis();
        }
    }
}
