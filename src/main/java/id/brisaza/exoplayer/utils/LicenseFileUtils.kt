package id.brisaza.exoplayer.utils

import java.io.File
import java.security.MessageDigest

/**
 * Stores the key set id of an offline license, one file per manifest URL, in a given folder.
 */
object LicenseFileUtils {
    private const val SUFFIX = ".license"

    /** The file that holds the license of a manifest: its name is the SHA-256 of the URL. */
    @JvmStatic
    fun getLicenseFile(folderPath: String, manifestUrl: String): File {
        val digest = MessageDigest.getInstance("SHA-256").digest(manifestUrl.toByteArray(Charsets.UTF_8))
        val name = digest.joinToString("") { "%02x".format(it) }
        return File(folderPath, name + SUFFIX)
    }

    @JvmStatic
    fun writeLicenseFile(folderPath: String, manifestUrl: String, byteArray: ByteArray) {
        val file = getLicenseFile(folderPath, manifestUrl)
        file.parentFile?.mkdirs()
        file.writeBytes(byteArray)
    }

    /** The stored key set id, or null when no license is stored for the manifest. */
    @JvmStatic
    fun readLicenseFile(folderPath: String, manifestUrl: String): ByteArray? {
        val file = getLicenseFile(folderPath, manifestUrl)
        return if (file.exists()) file.readBytes() else null
    }

    @JvmStatic
    fun deleteLicenseFile(folderPath: String, manifestUrl: String): Boolean {
        return getLicenseFile(folderPath, manifestUrl).delete()
    }
}
