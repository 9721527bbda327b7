package app.di.factory;

public final class ProvisionChecks {
    /** A provision method may not return null. */
    public static <T> T checkProvided(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
