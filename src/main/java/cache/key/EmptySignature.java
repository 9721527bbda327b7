package cache.key;

import j9.e_2;

import java.security.MessageDigest;

/**
 * An {@link e_2} that adds nothing to the digest.
 */
public final class EmptySignature implements e_2 {
    /**
     * Holds no state, so one shared instance serves every caller; equality falls back to identity.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
