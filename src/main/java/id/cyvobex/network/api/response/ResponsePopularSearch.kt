/*
 * Holds a list of DataPopularSearch entries and extends the shared WrapperResponseStatus base.
 */
package id.cyvobex.network.api.response

data class ResponsePopularSearch(
    val data: List<DataPopularSearch>
) : WrapperResponseStatus()
