/*
 * Resolves a license URL for a key. It first asks the playable repository for its license map and
 * returns that key's URL. If there is none, it takes the first non-null token from a list held in
 * the token provider's config store. That token is URL-encoded and put into the Authorization
 * parameter of the given URL.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.PlayableRepository
import tv.mirada.iris.android.androidinterface.comms.Result

import java.net.URLEncoder

@Suppress("UNCHECKED_CAST") class LicenseUrlProvider(
    private val playableRepository: PlayableRepository,
    private val tokenProvider: TokenProvider
) : LicenseProvider {
    override suspend fun fetchLicenseUrl(url: String, key: String): String {
        Logger2.log(
            1,
            "LicenseURLProvider",
            "Requesting a new license URL.")
        // The unchecked cast treats the result as an error string plus a map from key to
        // LicenseEntry; only data, error and message are read.
        val v = this.playableRepository.fetchPlayableLicenses() as Result<String?, Map<String, LicenseEntry>>
        Logger2.log(
            1,
            "LicenseURLProvider",
            "fetchPlayableLicenses done. Error: " + v.error + " " + v.message)
        var b2: String? = null
        // A null map, a missing key or a null url all lead to the token path.
        val c = v.data?.get(key)?.url
        if (c == null) {
            val candidates =
                ListUtils.asList(this.tokenProvider.configStore.get("Hv1g6wiL8xZK31iRtrYuGu3N0cv4YcvyfEY/n/yC+7eiCAPmvLzyYS1uD6sSS1NR5tylnIEU6FSMDx6etly0gbbEyWjpx0v2FcbjINymx0JThN6USbhBEaxDa1Rgn8S422KpOZbRZpjiTwdOIA8VcLv8Qy29j2UfPP6lMsSLBJ/5N7KtZ5aEzlcVP7CNQANBuj6RLTeLRiQXdpCgZ4ebBqqgGB/6IdcUfGmUT24Lsd2lcs4M3HlpN0sHsryJs7KHAJkX2iFn0G58csat1+mgWAeSjGB0GgKkzapoBBmdHvAi+x1IoKaQlCx/hlsyMvUutduAGGj6f/1QBOIervXOtjgHmRzJ39lwhAUZZEVwchoz0U2Hhye7OlrW5XU/0yTyr20R5pqsTJE2EU/QcxgH2fngc4UCgXO65kldPsmXaRwwq1wfzFAIMSsqxp8FJbWzRh9KSOzRQSAn+pxxXCUsBscuDNILUuSL+9OdALFAETeEO/7yJ78w1lZmxzidw4dE")) as List<String?>
            // The first non-null candidate wins; an empty or all-null list throws
            // NoSuchElementException.
            for (s in candidates) {
                if (s != null) {
                    b2 = s
                    break
                }
            }
            if (b2 == null) {
                throw NoSuchElementException(
                    "No element of the collection was transformed to a non-null value.")
            } else {
                // Only the first Authorization value is replaced, up to the next ?, & or #; a URL
                // without one comes back unchanged.
                val authorizationPattern = Regex("Authorization=[^?&#]*")
                val s1 =
                    "Authorization=" + URLEncoder.encode(b2, "utf-8")
                b2 = authorizationPattern.replaceFirst(url, s1)
                Logger2.log(
                    1,
                    "LicenseURLProvider",
                    "Using master token due to an error in streamLocators service: " + v.error + ".")
                return b2
            }
        } else {
            return c
        }
    }

}
