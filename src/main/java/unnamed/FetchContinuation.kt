/*
 * Adds a one-argument fetch that delegates to the two-argument fetch, passing 0.
 */
package unnamed

suspend fun ContentFetcher.fetch(params: RequestParams): ContentCollection = fetch(params, 0)
