/*
 * Pairs a DataHistorySearch payload with the members inherited from WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

data class ResponseHistorySearch(
	val data: DataHistorySearch
) : WrapperResponseStatus()
