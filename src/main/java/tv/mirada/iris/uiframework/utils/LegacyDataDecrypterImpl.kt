/*
 * Decrypts strings stored in an older format. The key is derived from the package name, salted
 * with the device's Android ID, then passed through the injected transform and Base64-decoded once
 * at construction. Each decrypt call first runs onAccess, then Base64-decodes the input, decrypts
 * it with AES from the BC provider and reads the plaintext back as a Java-serialized object.
 * Failures while building the key leave an empty key, and failures inside decrypt2 become null.
 */
package tv.mirada.iris.uiframework.utils

import android.content.Context
import android.provider.Settings
import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

import tv.mirada.iris.android.androidinterface.util.LegacyDataDecrypter

@Deprecated("")
class LegacyDataDecrypterImpl(
    context: Context,
    transform: (String) -> String?,
    private val onAccess: () -> Unit
) : LegacyDataDecrypter {

    private val secretKey = run {
        try {
            // NO_PADDING plus NO_WRAP adds two distinct bit flags, which is the same as or-ing
            // them.
            Base64.decode(transform(deriveKey(context)), Base64.NO_PADDING + Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure here, from deriveKey, transform or decoding, leaves an empty key;
            // SecretKeySpec then rejects it inside decrypt2, so every decryption returns null.
            ByteArray(0)
        }
    }

    /**
     * Synchronized, so concurrent calls run onAccess and decryption one at a time.
     */
    @Synchronized
    override fun decrypt(source: String): String {
        onAccess()
        // onAccess has already run; empty input is returned unchanged without decrypting.
        return if (source.isEmpty()) {
            source
        } else {
            // A deserialized object that is not a String, or a failed decryption (null), throws
            // here, outside the catch.
            decrypt2(source) as String
        }
    }

    /*
        Decrypts a cipher text with a key
     */
    private fun decrypt2(cipherText: String): Any? {
        return try {
            // Only the algorithm is named, so mode and padding are the BC provider's defaults.
            val cipher = Cipher.getInstance("AES", "BC")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey, "AES"))
            val ciphertextBytes = Base64.decode(cipherText, Base64.NO_PADDING or Base64.NO_WRAP)
            val result = cipher.doFinal(ciphertextBytes)
            val bis = ByteArrayInputStream(result)
            val ois = ObjectInputStream(bis)
            // The decrypted bytes must hold a Java-serialized object; the caller casts it to
            // String.
            ois.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        /*
            Deriving a key to use for encryption. The key derivation
            is based on two parameters: package name, and Android id
         */
        @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidKeySpecException::class)
        fun deriveKey(context: Context): String {
            val packageName = context.packageName
            val key = packageName.toCharArray()

            // The salt becomes the literal "0" when ANDROID_ID is null.
            var id = "0"
            val idStr =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (idStr != null) {
                id = idStr
            }

            val salt = id.toByteArray(Charsets.UTF_8)
            val royale = try {
                // If BC lacks PBKDF2WithHmacSHA1, the PBE algorithm below is used instead; a
                // NoSuchProviderException is not caught and propagates.
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1", "BC")
            } catch (e: NoSuchAlgorithmException) {
                SecretKeyFactory.getInstance("PBEWithMD5AndDES", "BC")
            }

            // With PBKDF2, 1000 rounds and 256 bits give 32 key bytes before Base64.
            val iterationCount = 1000
            val keyLength = 256

            val royalePbeKeySpec = PBEKeySpec(key, salt, iterationCount, keyLength)
            val encoded = royale.generateSecret(royalePbeKeySpec).encoded
            // Encoded with the same unpadded, unwrapped flags the constructor decodes with after
            // transform.
            return Base64.encodeToString(encoded, Base64.NO_PADDING or Base64.NO_WRAP)
        }
    }
}
