/*
 * Declares a single suspending call that fetches a full URL and returns its payload wrapped in
 * Result2.
 */
package unnamed

interface RemoteUrlSource {

    @GetEndpoint
    suspend fun fetchUrl(@UrlParam url: String): Result2<ResponsePayload>

}
