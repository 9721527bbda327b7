/*
 * Declares a store for named values kept encrypted under a Cipher. A value is saved by getting a
 * cipher, encrypting the plaintext into a CiphertextWrapper and saving that wrapper under a name.
 * It is read back by loading the wrapper by name and passing its bytes and a cipher to
 * decryptToString. clearValue removes a named value.
 */
package app.login;

import android.content.Context;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface SecureStorage {

    Cipher createCipher(String name, Context context, byte[] bytes);

    void clearValue(Context context, String name);

    String decryptToString(byte[] bytes, Cipher cipher);

    /**
     * Of all the methods, only getCipher and encrypt declare checked exceptions. getCipher's cover
     * key store lookup, certificate, provider and padding setup failures, which callers must
     * handle.
     */
    Cipher getCipher(String name) throws CertificateException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, NoSuchPaddingException;

    CiphertextWrapper loadValue(Context context, String name);

    /**
     * BadPaddingException and IllegalBlockSizeException come from the cipher's final step.
     */
    CiphertextWrapper encrypt(String plaintext, Cipher cipher) throws BadPaddingException, IllegalBlockSizeException;

    void saveValue(CiphertextWrapper ciphertextWrapper, Context context, String name);
}
