/*
 * Gson-mapped operator package holding a package id and a part number, both nullable.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class OperatorPackageDto(
    @SerializedName("packageId")
    val packageId: String?,
    @SerializedName("partNumber")
    val partNumber: String?,
)
