package unnamed

/**
 * The full URL is passed per call, not resolved against a base.
 */
interface PackageFetchApi {

    /**
     * Fetch the packages from the given URL.
     *
     * @param url The URL to fetch from.
     *
     * @return The response carrying the [PackageFetchResponse].
     */
    @wf3
    suspend fun fetchPackages(
        @hq9
        url: String
    ): ts7<PackageFetchResponse>
}
