/*
 * Download list response; its status fields come from the WrapperResponseStatus superclass.
 */
package id.cyvobex.network.api.response

data class ResponseDownloadList(
    val data: List<DataDownloadList>
): WrapperResponseStatus()
