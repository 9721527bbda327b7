/*
 * Unchecked generic cast; a wrong type shows up as ClassCastException only where the result is
 * used.
 */
package app.support;

public final class Casts {
    
    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object object) {
        return (T) object;
    }

}
