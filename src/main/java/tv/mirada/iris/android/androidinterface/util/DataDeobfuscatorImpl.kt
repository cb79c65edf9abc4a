/*
 * Decodes Base64 text, then decrypts it with AES in CBC mode with PKCS5 padding, using the key and
 * IV given at construction. The plaintext bytes are returned as a String in the platform default
 * charset.
 */
package tv.mirada.iris.android.androidinterface.util

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import tv.mirada.iris.domain.secure.Base64Encoder

internal class DataDeobfuscatorImpl(
  private val key: ByteArray,
  private val iv: ByteArray,
  private val base64Encoder: Base64Encoder
) : DataDeobfuscator {
  companion object {
    private const val ALGORITHM = "AES/CBC/PKCS5Padding"
  }

  /**
   * Each call builds its own Cipher, so no cipher state carries from one call to the next.
   */
  override fun decrypt(base64text: String): String = synchronized(this) {
    val array: ByteArray = base64Encoder.decode(base64text)
    val secretKeySpec = SecretKeySpec(key, "AES")
    val iv = IvParameterSpec(iv)

    val decryptCipher = Cipher.getInstance(ALGORITHM)
    decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv)
    String(decryptCipher.doFinal(array))
  }
}
