/*
 * Category list response; its status fields come from the WrapperResponseStatus superclass.
 */
package id.cyvobex.network.api.response

data class ResponseContentCategories(
        val data: List<DataContentCategories>
): WrapperResponseStatus()
