package id.cyvobex.network.utils

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The server the API clients talk to is a setting: when the system property
 * `cyvobex.server.url` is set (e.g. http://127.0.0.1:8080/), every base URL keeps its own path but
 * takes that scheme, host and port; otherwise the base URL is used as the code names it.
 */
object ServerSettings {

    const val SERVER_URL_PROPERTY = "cyvobex.server.url"

    @JvmStatic
    fun baseUrl(url: String): String {
        val server = System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl()
            ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
            .toString()
    }
}
