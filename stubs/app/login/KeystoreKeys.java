package app.login;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Stand-in for the Android Keystore ("AndroidKeyStore" provider, KeyGenParameterSpec with user
 * authentication required), which the JVM host lacks: AES-256 keys by alias, kept for the life of
 * the process.
 */
public final class KeystoreKeys {
    private static final Map<String, SecretKey> KEYS = new HashMap<>();

    /** The key under the alias, null when there is none (as KeyStore.getKey answers). */
    public static synchronized SecretKey get(String alias) {
        return KEYS.get(alias);
    }

    public static synchronized SecretKey getOrCreate(String alias) {
        SecretKey key = KEYS.get(alias);
        if (key == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            KEYS.put(alias, key);
        }
        return key;
    }
}
