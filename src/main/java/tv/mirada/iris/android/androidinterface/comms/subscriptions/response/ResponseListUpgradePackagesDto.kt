/*
 * Gson-parsed response extending GenericResponseDto; JSON pkt and spkt become the nullable
 * packages and subscribedPackages lists of PackageListDto, beside nullable messages and a success
 * value kept as text.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class ResponseListUpgradePackagesDto(
    @SerializedName("pkt")
    val packages: List<PackageListDto>?,
    @SerializedName("spkt")
    val subscribedPackages: List<PackageListDto>?,
    @SerializedName("messages")
    val messages: String?,
    @SerializedName("success")
    val success: String?
) : GenericResponseDto()
