/*
 * Encrypts and decrypts AES-GCM data with a 128-bit tag through one shared default object.
 * Encryption takes a SecretKey, a caller IV and AAD, and returns only the cipher output.
 * Decryption takes a Base64 key and Base64 input, reads the IV from the input's first 12 bytes,
 * and can drop leading plaintext bytes.
 */
package net

import encoding.fromBase64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal interface AesGcmCipher {
    fun encrypt(key: SecretKey, data: String, iv: ByteArray, aad: ByteArray): ByteArray?
    fun decrypt(bytes: ByteArray?, data: String, stripIv: Boolean): ByteArray?

    fun decryptWithKey(key: String, data: String, stripIv: Boolean): ByteArray?

    companion object DefaultAesGcmCipher : AesGcmCipher {
        override fun encrypt(key: SecretKey, data: String, iv: ByteArray, aad: ByteArray): ByteArray? {
            // The text is encoded as UTF-8 before encryption, so the caller must decode the
            // plaintext as UTF-8.
            val bytes = data.toByteArray(Charsets.UTF_8)
            return encryptGcm(key, bytes, iv, aad)
        }

        override fun decryptWithKey(key: String, data: String, stripIv: Boolean): ByteArray? {
            return decrypt(key.fromBase64(), data, stripIv)
        }

        // When stripIv is set, the first 16 bytes of the plaintext are dropped
        override fun decrypt(bytes: ByteArray?, data: String, stripIv: Boolean): ByteArray? = decryptGcm(bytes, data.fromBase64())?.let {
            if (stripIv) {
                // Example: 40 decrypted bytes become their last 24.
                it.copyOfRange(16, it.size)
            } else it
        }

        fun encryptGcm(
            key: SecretKey,
            bytes: ByteArray,
            iv: ByteArray,
            aad: ByteArray
        ): ByteArray? {
            val spec = GCMParameterSpec(128, iv)
            return Cipher.getInstance("AES/GCM/NoPadding")?.let {
                it.init(Cipher.ENCRYPT_MODE, key, spec)
                // GCM needs the AAD before any data is processed, so this call comes before
                // doFinal.
                it.updateAAD(aad)
                it.doFinal(bytes)
            }
        }

        // The input starts with a 12-byte IV followed by the ciphertext
        fun decryptGcm(key: ByteArray?, data: ByteArray?): ByteArray? {
            // A null key or null decoded data returns null instead of throwing.
            if (key == null) {
                return null
            }
            val bytes = data ?: return null
            val skeySpec = SecretKeySpec(key, "AES")
            val spec = GCMParameterSpec(128, bytes, 0, 12)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher?.init(Cipher.DECRYPT_MODE, skeySpec, spec)
            // Ciphertext starts at offset 12. For a 44-byte input, 32 bytes reach doFinal, which
            // checks the 16-byte tag and returns 16 plaintext bytes.
            return cipher?.doFinal(bytes, 12, bytes.size - 12)
        }
    }
}
