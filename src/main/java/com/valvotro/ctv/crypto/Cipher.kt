package com.valvotro.ctv.crypto

import android.content.Context
import androidx.annotation.Keep
import app.resources.StringResources

/**
 * Decrypts this string using the app's shared key stored in string resources.
 *
 * This is an extension function to easily decrypt strings in the app context.
 *
 * @param context The Android context to access resources.
 * @return The decrypted string.
 */
@Keep
fun String.decrypt(context: Context): String {
    val sharedKeyString = context.resources.getString(StringResources.shared_key)
    return FeistelXOR.xorEncryptDecrypt(this, sharedKeyString)
}

/**
 * Encrypts this string using the app's shared key stored in string resources.
 *
 * Extension function for encrypting strings in the app context.
 *
 * @param context The Android context to access resources.
 * @return The encrypted string.
 */
@Keep
fun String.encrypt(context: Context): String {
    val sharedKeyString = context.resources.getString(StringResources.shared_key)
    return FeistelXOR.xorEncryptDecrypt(this, sharedKeyString)
}
