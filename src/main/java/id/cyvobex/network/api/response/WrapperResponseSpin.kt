/*
 * Adds a ResponseData property to WrapperResponseStatus, named responseData and with no
 * SerializedName annotation.
 */
package id.cyvobex.network.api.response

data class WrapperResponseSpin(

    val responseData: ResponseData

) : WrapperResponseStatus()
