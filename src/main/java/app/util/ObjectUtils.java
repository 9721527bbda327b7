package app.util;

/**
 * Shared marker object, for APIs that want a non-null value that carries nothing.
 */
public final class ObjectUtils {
    public static final ObjectUtils INSTANCE = new ObjectUtils();

    private ObjectUtils() {}
}
