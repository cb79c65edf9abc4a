/*
 * Wraps fetchContent in a suspend CoroutineScope lambda, passing the request and 1 when invoked.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun ContentFetcher.fetchContentCoroutine(request: RequestCallback): suspend CoroutineScope.() -> Any? = {
    fetchContent(request, 1)
}
