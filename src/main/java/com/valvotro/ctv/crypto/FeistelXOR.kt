package com.valvotro.ctv.crypto

import androidx.annotation.Keep
import java.nio.charset.StandardCharsets

/**
 * Implements a Feistel network based on XOR operations.
 *
 * Provides encryption and decryption using a shared key.
 */
@Keep
internal object FeistelXOR {

    /**
     * Applies a single Feistel round using XOR and updates the halves of the block.
     *
     * @param left The left half of the block as a mutable list.
     * @param right The right half of the block as a mutable list.
     * @param roundKey The round key used for XOR.
     * @return The full block after the round (concatenation of updated left and right).
     */
    private fun feistelXORRound(left: MutableList<Int>, right: MutableList<Int>, roundKey: Int): List<Int> {
        val roundLeft = right.toMutableList()
        val roundRight = right.mapIndexed { index, byte ->
            left[index] xor (byte xor roundKey)
        }.toMutableList()

        left.clear()
        left.addAll(roundLeft)
        right.clear()
        right.addAll(roundRight)

        return left + right
    }

    /**
     * Converts a string to a mutable list of UTF-8 byte values (Int).
     * Adds a 0 byte if the size is odd, to ensure an even number of elements.
     *
     * @param text The string to convert.
     * @return The byte list as a mutable list of Int values.
     */
    fun stringToBytes(text: String): MutableList<Int> {
        val bytes = text.toByteArray(StandardCharsets.UTF_8).map { it.toInt() }.toMutableList()
        if (bytes.size % 2 != 0) {
            bytes.add(0)  // Add padding byte if odd size
        }
        return bytes
    }

    /**
     * Converts a list of integer bytes back to a UTF-8 string.
     *
     * @param byteList The list of bytes as integers.
     * @return The decoded string.
     */
    fun bytesToString(byteList: List<Int>): String {
        val byteArray = byteList.map { it.toByte() }.toByteArray()
        return String(byteArray, StandardCharsets.UTF_8)
    }

    /**
     * XORs each character of the input with the key, repeating the key as needed.
     *
     * @param input The input string.
     * @param key The key used for the XOR operation.
     * @return The resulting string.
     */
    fun xorEncryptDecrypt(input: String, key: String): String {
        val encrypted = mutableListOf<Int>()

        var keyIndex = 0
        for (i in input.indices) {
            val inputChar = input[i].code
            val keyChar = key[keyIndex % key.length].code
            val xorResult = inputChar xor keyChar
            encrypted.add(xorResult)
            keyIndex++
        }

        return encrypted.map { it.toChar() }.joinToString("")
    }

    /**
     * Encrypts plaintext bytes using the Feistel network XOR method.
     *
     * @param plaintext The plaintext bytes as a mutable list.
     * @param rounds The number of Feistel rounds.
     * @param roundKeys The key for each round.
     * @return The encrypted bytes.
     */
    fun feistelXOREncrypt(plaintext: MutableList<Int>, rounds: Int, roundKeys: IntArray): List<Int> {
        val half = plaintext.size / 2
        var left = plaintext.subList(0, half).toMutableList()
        var right = plaintext.subList(half, plaintext.size).toMutableList()

        for (r in 0 until rounds) {
            val combined = feistelXORRound(left, right, roundKeys[r]).toMutableList()
            left = combined.subList(half, combined.size).toMutableList()
            right = combined.subList(0, half).toMutableList()
        }
        return right + left
    }

    /**
     * Decrypts ciphertext bytes using the Feistel network XOR method.
     *
     * @param ciphertext The encrypted bytes as a mutable list.
     * @param rounds The number of Feistel rounds.
     * @param roundKeys The key for each round (used in reverse order).
     * @return The decrypted bytes.
     */
    fun feistelXORDecrypt(ciphertext: MutableList<Int>, rounds: Int, roundKeys: IntArray): List<Int> {
        val half = ciphertext.size / 2
        var left = ciphertext.subList(0, half).toMutableList()
        var right = ciphertext.subList(half, ciphertext.size).toMutableList()

        for (r in rounds - 1 downTo 0) {
            val combined = feistelXORRound(left, right, roundKeys[r]).toMutableList()
            left = combined.subList(half, combined.size).toMutableList()
            right = combined.subList(0, half).toMutableList()
        }
        return right + left
    }
}
