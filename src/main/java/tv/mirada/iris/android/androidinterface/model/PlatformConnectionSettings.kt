package tv.mirada.iris.android.androidinterface.model

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory

/**
 * How the app reaches the middleware: server and image addresses (settings, never fixed in the
 * code), date formats and time zone of its answers, remote-control options and the certificates
 * trusted for its connections.
 */
class PlatformConnectionSettings(
    val appId: String?,
    var defaultUrl: String?,
    var configuredUrl: String?,
    var imagesPath: String?,
    val isImageHttps: Boolean,
    val dateFormat: String?,
    val dateFormatAccurated: String?,
    val dateTimeZone: String?,
    val remoteControlUrlIsHttps: Boolean,
    val remoteControlMethod: String?,
    val remoteControlPushChanges: Boolean,
    private val certificatesInputStream: InputStream?
) {
    /** Time zone and date format of the EPG service's schedule requests and grids: the platform's. */
    val epgRegion: String?
        get() = dateTimeZone
    val epgEndpoint: String?
        get() = dateFormat

    /** Server address in use: the configured one, else the default one, plus any override path. */
    fun resolveServerUrl(): String? {
        val base = configuredUrl?.takeIf { it.isNotEmpty() } ?: defaultUrl
        val override = currentUrlOverride()
        return if (base != null && !override.isNullOrEmpty() && !base.contains(override)) {
            base.removeSuffix("/") + "/" + override.removePrefix("/")
        } else {
            base
        }
    }

    /** Address the images are served from, with the scheme the platform asks for. */
    fun resolveImagesUrl(): String? = imagesPath?.let { withScheme(it, isImageHttps) }

    val baseUrl: String?
        get() = resolveServerUrl()

    val urlBase: String?
        get() = baseUrl

    val baseSecureUrl: String?
        get() = resolveServerUrl()?.let { withScheme(it, true) }

    val baseImagesUrl: String?
        get() = resolveImagesUrl()

    val imagePath: String?
        get() = imagesPath

    val timeZone: String?
        get() = dateTimeZone

    val dateTimeFormat: String?
        get() = dateFormat

    val dateTimeMillisFormat: String?
        get() = dateFormatAccurated

    val syncEnabled: Boolean
        get() = remoteControlPushChanges

    val connectionMode: String?
        get() = remoteControlMethod

    /** Trust store holding the platform certificates, read once from the given stream. */
    val keyStore: KeyStore? by lazy {
        certificatesInputStream?.use { input ->
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            CertificateFactory.getInstance("X.509").generateCertificates(input).forEachIndexed { index, certificate ->
                keyStore.setCertificateEntry("platform-$index", certificate)
            }
            keyStore
        }
    }

    private fun withScheme(url: String, https: Boolean): String = when {
        https && url.startsWith("http://") -> "https://" + url.removePrefix("http://")
        !https && url.startsWith("https://") -> "http://" + url.removePrefix("https://")
        else -> url
    }

    companion object {
        /** Path the user's account asks the server address to be extended with, if any. */
        @Volatile
        private var urlOverride: String? = null

        @JvmStatic
        fun currentUrlOverride(): String? = urlOverride

        @JvmStatic
        fun setUrlOverride(override: String?) {
            urlOverride = override
        }
    }
}
