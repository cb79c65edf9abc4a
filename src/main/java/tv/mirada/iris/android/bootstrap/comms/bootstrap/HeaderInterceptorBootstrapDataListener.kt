package tv.mirada.iris.android.bootstrap.comms.bootstrap

import tv.mirada.iris.android.bootstrap.comms.HeadersInterceptor

/**
 * Stores the headers a bootstrap response carries into the client: index 0 takes the SDP values
 * and the location (network responses), index 1 the conditional-request values (final response).
 */
class HeaderInterceptorBootstrapDataListener(
    private val bootstrapApiClient: BootstrapApiClient,
    private val index: Int
) : HeadersInterceptor.HeadersInterceptorListener {
    /**
     * A null value fails the non-null assertion before the name is checked. Empty values are
     * ignored.
     */
    override fun onHeader(name: String, value: String?) {
        if (value!!.length>0) {
            if (index == 0) {
                if(name == "SDP-REGION") bootstrapApiClient.sdpRegion = value
                if(name == "SDP-ENABLED-MODE") bootstrapApiClient.sdpEnabledMode = value
                if(name == "SDP-DEVICE-TYPE") bootstrapApiClient.sdpDeviceType = value
                if(name.equals("location", ignoreCase = true)) bootstrapApiClient.requestPath = value
            } else {
                if(name.equals("Last-Modified", ignoreCase = true)) bootstrapApiClient.ifModifiedSince = value
                if(name.equals("ETag", ignoreCase = true)) bootstrapApiClient.ifNoneMatch = value
            }
        }
    }
}
