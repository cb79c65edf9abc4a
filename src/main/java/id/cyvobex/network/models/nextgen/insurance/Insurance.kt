/*
 * Gson model for one insurance policy: certificate, policy number and type, status, message and
 * start and end dates, all kept as nullable strings that default to empty.
 */
package id.cyvobex.network.models.nextgen.insurance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Insurance (

	@SerializedName("certificate")
	var certificate : String? = "",

	@SerializedName("end_date")
	var endDate		: String? = "",

	@SerializedName("message")
	var message		: String? = "",

	@SerializedName("no_polis")
	var polisNumber	: String? = "",

	@SerializedName("start_date")
	var startDate	: String? = "",

	@SerializedName("status")
	var status		: String? = "",

	@SerializedName("type_polis")
	var polisType	: String? = "",

)
