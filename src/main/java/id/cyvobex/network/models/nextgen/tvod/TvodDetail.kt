/*
 * Gson model for a TVOD detail: the active period comes plain and in _En and _Id forms, while the
 * terms come only in _En and _Id forms.
 */
package id.cyvobex.network.models.nextgen.tvod

import com.google.gson.annotations.SerializedName

data class TvodDetail(
	@field:SerializedName("activePeriode")
	val activePeriod: String? = "",

	@field:SerializedName("activePeriode_En")
	val activePeriodEn: String? = "",

	@field:SerializedName("activePeriode_Id")
	val activePeriodId: String? = "",

	@field:SerializedName("termsCondition_Id")
	val termsConditionId: String? = "",

	@field:SerializedName("termsCondition_En")
	val termsConditionEn: String? = "",
)
