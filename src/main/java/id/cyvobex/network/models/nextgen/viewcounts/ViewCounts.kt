/*
 * Gson model pairing a view-count label with an integer interval, both mutable after parsing.
 */
package id.cyvobex.network.models.nextgen.viewcounts

import com.google.gson.annotations.SerializedName

data class ViewCounts(
	@field:SerializedName("label")
	var label: String? = "",

	@field:SerializedName("interval")
	var interval: Int? = 0
)
