package tv.mirada.iris.android.androidinterface.util

/**
 * Data decrypter used by old implementations
 *
 * @see [DataDeobfuscator]
 */
@Deprecated("")
interface LegacyDataDecrypter {
  /**
   * Decrypt Base64 encoded string, with AES
   * @param base64text base64 encoded string that will be decrypted
   * @return the result of decrypted result
   */
  fun decrypt(base64text: String): String
}
