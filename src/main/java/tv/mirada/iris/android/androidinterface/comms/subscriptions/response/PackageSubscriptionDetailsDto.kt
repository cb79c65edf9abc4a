/*
 * Gson-parsed name/value pair that mapToOperatorPackageType collects into a package's
 * operatorAttributes map.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

data class PackageSubscriptionDetailsDto(
    @SerializedName("nam")
    val nam: String,
    @SerializedName("val")
    val `val`: String
)
