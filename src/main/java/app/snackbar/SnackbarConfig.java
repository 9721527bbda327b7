/*
 * Immutable snackbar settings copied from a builder. The builder fixes the message at
 * construction; its other public fields stay 0 until assigned, and build() copies their current
 * values.
 */
package app.snackbar;

public class SnackbarConfig {
    public final int message;
    public final int duration;
    public final int actionTextColor;
    /**
     * A value of 0 makes ViewSnackbarFactory fall back to its own default action text.
     */
    public final int actionTextRes;
    public final int backgroundColor;

    public SnackbarConfig(SnackbarConfigBuilder builder) {
        this.message = builder.message;
        this.duration = builder.duration;
        this.actionTextColor = builder.actionTextColor;
        this.actionTextRes = builder.actionTextRes;
        this.backgroundColor = builder.backgroundColor;
    }
    public static class SnackbarConfigBuilder {
        public final int message;
        public int duration;
        public int actionTextColor;
        public int actionTextRes;
        public int backgroundColor;
        public SnackbarConfigBuilder(int message) {
            this.message = message;
        }
        public SnackbarConfig build() {
            return new SnackbarConfig(this);
        }
    }
}
