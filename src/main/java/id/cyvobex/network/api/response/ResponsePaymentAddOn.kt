/*
 * Gson-mapped result of an add-on payment call, where data is a plain string.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * With every property defaulted, code starts at 0 and success at false.
 */
data class ResponsePaymentAddOn(
		@SerializedName("code")
	var code: Int = 0,
		@SerializedName("data")
	val data: String? = null,
		@SerializedName("message")
	var message: String? = null,
		@SerializedName("success")
	var success: Boolean = false
)
