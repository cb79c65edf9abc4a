/*
 * Gson model of a condition: a type string plus optional operator packages and core service
 * references.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ConditionDto(
    @SerializedName("type") val type: String?,
    @SerializedName ("operatorPackages") val operatorPackages: List<OperatorPackageDto>?,
    @SerializedName("coreServiceExtRefs") val coreServiceExtRefs: List<String>?
)
