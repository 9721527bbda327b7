package app.login;

/**
 * Encrypted credentials as the biometric login keeps them: the ciphertext and the IV that the
 * decrypting cipher needs.
 */
public final class CiphertextWrapper {
    public final byte[] ciphertext;
    public final byte[] initializationVector;

    public CiphertextWrapper(byte[] ciphertext, byte[] initializationVector) {
        this.ciphertext = ciphertext;
        this.initializationVector = initializationVector;
    }
}
