/*
 * Gson envelope for a TVOD status response with data, message, code and success keys. Its fields
 * are private, and callers read them only through the getters.
 */
package id.cyvobex.network.models.nextgen.tvod

import com.google.gson.annotations.SerializedName

class WrapperResponseTvodStatus {

	/**
	 * This stays null when the response carries no data object.
	 */
	@field:SerializedName("data")
	private var data: TvodStatus? = null

	@field:SerializedName("message")
	private val message: String? = ""

	@field:SerializedName("code")
	private var code: Int = 0

	@field:SerializedName("success")
	private var success: Boolean = false
        fun getData(): TvodStatus? = data

        fun getMessage(): String? = message

        fun getCode(): Int = code

        fun getSuccess(): Boolean = success
}
