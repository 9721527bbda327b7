package cache.key;

import fa.k_2;

import j9.e_2;

import java.security.MessageDigest;

/**
 * An {@link e_2} that wraps an {@link Object} and updates the digest with the
 * {@link Object}'s {@code toString()} bytes.
 */
public final class ObjectKey implements e_2 {
    public final Object object;

    /**
     * Creates a new key wrapping the given {@link Object}.
     */
    public ObjectKey(Object object) {
        // toString, equals and hashCode are all called on the wrapped object without a null check.
        this.object = k_2.e(object);
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Digest input is toString only, so objects unequal by equals but with the same toString
        // produce identical digest bytes.
        messageDigest.update(object.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
