/*
 * Generates elliptic-curve key pairs on secp256r1, runs ECDH against a peer public key to produce
 * an AES key, parses Base64 X.509 public keys and builds a small JSON handshake array. The
 * interface's companion object is itself the implementation, so callers can use KeyExchange
 * directly. deriveSharedSecret needs a client pair from generateKeyPair and a server key, for
 * example one from parsePublicKey. Generation and agreement turn every failure into null, while
 * parsing lets KeyFactory exceptions reach the caller.
 */
package crypto

import java.util.Base64

import org.json.JSONArray

import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import javax.crypto.KeyAgreement
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

interface KeyExchange {
    fun generateKeyPair(): KeyPair?

    fun deriveSharedSecret(serverPublicKey: PublicKey, clientKeyPair: KeyPair): SecretKey?

    fun randomBytes(length: Int): ByteArray

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun parsePublicKey(publicKey: String): PublicKey?

    fun buildHandshakeJson(timestamp: Long, applicationId: String): String

    companion object KeyExchangeImpl : KeyExchange {
        /**
         * Created on first use, which is the first randomBytes call.
         */
        val secureRandom: SecureRandom by lazy { createSecureRandom() }

        private fun createSecureRandom(): SecureRandom = SecureRandom()

        override fun generateKeyPair(): KeyPair? {
            return try {
                KeyPairGenerator.getInstance("EC").apply {
                    initialize(ECGenParameterSpec("secp256r1"))
                }.genKeyPair()
            } catch (_: Throwable) {
                null
            }
        }

        override fun deriveSharedSecret(serverPublicKey: PublicKey, clientKeyPair: KeyPair): SecretKey? {
            return try {
                KeyAgreement.getInstance("ECDH").apply {
                    // Only the private half of the client pair is used; one doPhase with lastPhase
                    // true completes two-party ECDH, and the raw agreement bytes become the AES
                    // key material.
                    init(clientKeyPair.private)
                    doPhase(serverPublicKey, true)
                }.generateSecret().let { secretBytes ->
                    SecretKeySpec(secretBytes, "AES")
                }
            } catch (_: Throwable) {
                null
            }
        }

        override fun randomBytes(length: Int): ByteArray {
            // Fills a fresh array in place; a length of zero gives an empty array.
            return ByteArray(length).also(secureRandom::nextBytes)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        override fun parsePublicKey(publicKey: String): PublicKey? {
            // Inputs of nine characters or fewer have nothing after the prefix, so null is
            // returned.
            if (publicKey.length <= 9) {
                return null
            }

            // Everything after the first nine characters is decoded as standard Base64.
            val publicKeyBytes = Base64.getDecoder().decode(publicKey.substring(9))
            if (publicKeyBytes == null) {
                return null
            }

            return KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(publicKeyBytes))
        }

        override fun buildHandshakeJson(timestamp: Long, applicationId: String): String {
            // For timestamp 42 and id "abc" the result is [42,"abc"].
            return JSONArray().apply {
                put(timestamp)
                put(applicationId)
            }.toString()
        }
    }
}
