package unnamed

import com.google.gson.annotations.SerializedName
import kotlin.String

/**
 * Response for upgrade packages
 * {"pkt": ..., "spkt": ...}
 */
data class ResponseListUpgradePackagesDto(

    @field:SerializedName("pkt")
    val packages: List<PackageListDto>?,

    @field:SerializedName("spkt")
    val subscribedPackages: List<PackageListDto>?,

    @field:SerializedName("messages")
    val messages: String?,

    @field:SerializedName("success")
    private val success: String?
) : Result2()
