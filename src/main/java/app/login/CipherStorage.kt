/*
 * Keeps secrets encrypted with AES/GCM under keys from KeystoreKeys, storing the ciphertext and
 * its IV in one private shared preferences file. Saving runs getCipher, encrypt and saveValue.
 * Loading runs loadValue, then createCipher with the stored IV, then decryptToString. The
 * top-level functions run that path for one fixed entry, and a random key name is kept in the same
 * file.
 */
@file:JvmName("SecureStorageKt")

package app.login

import android.content.Context
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

private const val PREFS = "ent-account-biometrics"
private const val KEY_NAME = "biometric_key_name"
private const val SAVED_DATA = "saved_data"
private const val TRANSFORMATION = "AES/GCM/NoPadding"

/**
 * Callers get the SecureStorage interface rather than this class.
 */
fun newCipherStorage(): SecureStorage = CipherStorage()

/** The name of the key that encrypts the credentials; made once and kept. */
fun getOrCreateRandomKey(context: Context): String {
    val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    // The elvis branch runs only when no name is stored yet. apply writes the new UUID in the
    // background and it is returned at once, so later calls return the same name.
    return prefs.getString(KEY_NAME, null) ?: UUID.randomUUID().toString().also {
        prefs.edit().putString(KEY_NAME, it).apply()
    }
}

/** The "email:password" saved by the last e-mail sign-in, "" when none (or its key is gone). */
fun loadSavedData(context: Context): String = CipherStorage().run {
    // Any failure on the way becomes an empty string instead of an exception. Examples are a
    // missing key, a tag mismatch or a malformed stored value.
    runCatching {
        loadValue(context, SAVED_DATA)?.let { decryptToString(it.ciphertext, createCipher(SAVED_DATA, context, it.initializationVector)) }
    }.getOrNull() ?: ""
}

/** Kept as saveValue keeps the biometric login's: encrypted under a key store key of its own. */
fun saveData(context: Context, data: String) {
    CipherStorage().run { saveValue(encrypt(data, getCipher(SAVED_DATA)), context, SAVED_DATA) }
}

/** AES/GCM under a key of the key store, the ciphertext kept in shared preferences. */
class CipherStorage : SecureStorage {

    override fun getCipher(name: String): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, KeystoreKeys.getOrCreate(name)) }

    override fun createCipher(name: String, context: Context, bytes: ByteArray): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply {
            // Decryption needs the IV that encryption produced, passed in as bytes, and a 128-bit
            // GCM tag. A different IV or altered ciphertext makes doFinal throw.
            init(Cipher.DECRYPT_MODE, KeystoreKeys.get(name), GCMParameterSpec(128, bytes))
        }

    override fun encrypt(plaintext: String, cipher: Cipher): CiphertextWrapper =
        CiphertextWrapper(cipher.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8)), cipher.iv)

    override fun decryptToString(bytes: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(bytes), StandardCharsets.UTF_8)

    override fun saveValue(ciphertextWrapper: CiphertextWrapper, context: Context, name: String) {
        // Stored as Base64 ciphertext, a colon, then the Base64 IV. For example, ciphertext bytes
        // 01 02 03 and IV 04 05 06 give "AQID:BAUG". Base64 output never contains a colon, so the
        // split in loadValue finds the boundary.
        val value = encode(ciphertextWrapper.ciphertext) + ":" + encode(ciphertextWrapper.initializationVector)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(name, value).apply()
    }

    override fun loadValue(context: Context, name: String): CiphertextWrapper? {
        // A missing entry returns null, and a stored value without a colon fails at parts[1].
        val value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null) ?: return null
        val parts = value.split(":")
        return CiphertextWrapper(decode(parts[0]), decode(parts[1]))
    }

    override fun clearValue(context: Context, name: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(name).apply()
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(text: String) = Base64.decode(text, Base64.NO_WRAP)
}
