/*
 * Forwards one request to RequestHandler.process. It unwraps url, path and params from their
 * RequestParams holders and casts each value to the type process expects, while method, headers
 * and callback pass through unchanged.
 */
package unnamed

class ExecuteRequestCoroutine(
    private val requestHandler: RequestHandler,
    private val url: RequestParams,
    private val path: RequestParams,
    private val method: RequestMode,
    private val headers: Any?,
    private val params: RequestParams,
    private val callback: RequestListener
) {
    suspend fun run(): Any? {
        return RequestHandler.process(
            requestHandler,
            url.value as RequestData,
            path.value as RequestPayload,
            method,
            headers,
            params.value as ImageOptions,
            callback
        )
    }
}
