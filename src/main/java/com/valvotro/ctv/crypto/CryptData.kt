package com.valvotro.ctv.crypto

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Data model representing encrypted or decrypted data as a JSON-backed string.
 *
 * @property data The encrypted or decrypted data string.
 */
@Keep
data class CryptData(val data: String) {

    /**
     * Serializes this object to a JSON string representation.
     *
     * @return The JSON string of this CryptData instance.
     */
    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this, object : TypeToken<CryptData>() {}.type)
    }

    companion object {
        /**
         * Parses a JSON string into a CryptData object.
         *
         * @param json The JSON string to parse.
         * @return The parsed CryptData object.
         */
        @JvmStatic
        fun fromJsonString(json: String): CryptData {
            val gson = Gson()
            val type = object : TypeToken<CryptData>() {}.type
            return gson.fromJson(json, type)
        }

        /**
         * Parses a JSON string and returns a CryptData holding its decrypted data.
         *
         * @param context The Android context to access resources.
         * @param json The JSON string with the encrypted data.
         * @return A CryptData object with the decrypted data.
         */
        fun fromEncryptedJson(context: Context, json: String): CryptData {
            val cryptData = fromJsonString(json)
            val decryptedData = cryptData.data.decrypt(context)
            return CryptData(decryptedData)
        }
    }
}
