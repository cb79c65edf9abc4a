/*
 * Gson-parsed package group whose nullable nam, typ and pks are read by mapToOperatorPackageType.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

data class PackageListDto(
    @SerializedName("nam")
    val nam: String?,
    @SerializedName("typ")
    val typ: String?,
    @SerializedName("pks")
    val pks: List<PackageSubscriptionDto>?
)
