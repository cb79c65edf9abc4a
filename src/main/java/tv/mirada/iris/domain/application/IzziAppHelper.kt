/*
 * Turns a Base64 string into a Java-serialized object. decryptObject gets an AES key from
 * deriveKey, decrypts the decoded bytes and then deserializes the plain text. It returns null on
 * any exception.
 */
package tv.mirada.iris.domain.application

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object IzziAppHelper {

    @JvmStatic
    fun decryptObject(encryptedObject: String?): Any? {
        try {
            // The cipher comes from the "BC" provider. If that provider or algorithm is missing,
            // getInstance throws, the catch prints the trace, and the method returns null.
            val cipher = Cipher.getInstance("AES", "BC")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(deriveKey(), "AES"))
            val cipherText =
                Base64.decode(encryptedObject, Base64.NO_PADDING or Base64.NO_WRAP)
            val plainText = cipher.doFinal(cipherText)
            val bais = ByteArrayInputStream(plainText)
            val ois = ObjectInputStream(bais)
            return ois.readObject()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return null
    }

    @JvmStatic
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        InvalidKeySpecException::class
    )
    fun deriveKey(): ByteArray {
        val password: CharArray = "PASSWORD_PLACEHOLDER".toCharArray()
        val salt = "SALT_PLACEHOLDER".toByteArray()
        var factory: SecretKeyFactory
        // The spec asks for 1000 iterations and a 256-bit key, so the PBKDF2 path yields 32 bytes,
        // which makes an AES-256 key.
        val pbeKeySpec = PBEKeySpec(password, salt, 1000, 256)
        var secret: Key
        try {
            factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1", "BC")
            secret = factory.generateSecret(pbeKeySpec)
        } catch (ex: java.security.NoSuchAlgorithmException) {
            factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES", "BC")
            secret = factory.generateSecret(pbeKeySpec)
        }
        return secret.encoded
    }

}
