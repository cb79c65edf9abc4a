/*
 * Builds a GET request to the public config path under the webview base URL, keyed by the SDK key,
 * and runs it on the repository's HTTP client, returning the raw result.
 */
package unnamed

class ConfigFetchCoroutine(
    private val repository: ConfigRepository
) {
    suspend fun run(): Any? {
        val client = repository.httpClient()
        val configStore = repository.configStore
        val url = configStore.webviewBaseUrl() + "/vplus/config/public/" + configStore.sdkKey()
        val builder = RequestBuilder()
        builder.setUrl(url)
        builder.configure(RequestDefaults(builder, 0))
        builder.setMethod(RequestMethods.GET)
        return RequestStatement(builder, client).execute()
    }
}
