/*
 * Adds a DataStartDownload payload, under the name data, to WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

data class ResponseStartDownload(
    val data:DataStartDownload
) : WrapperResponseStatus() {
}
