/*
 * Fetches links for the request's locale through the fragment's link service, and does nothing
 * when the locale or the service is null.
 */
package unnamed

class ProductLinkCheck(
    private val source: RequestParams,
    private val linkFetcher: SubscriptionFragment,
) {
    suspend operator fun invoke() {
        val newLocale = source.locale as LocaleSettings?
        newLocale?.let { l ->
            linkFetcher.linkService?.fetch(l)
        }
    }
}
