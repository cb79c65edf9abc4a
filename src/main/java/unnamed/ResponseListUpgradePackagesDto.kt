package unnamed

import kotlin.String

/**
 * Response for upgrade packages
 * {"pkt": ..., "spkt": ...}
 */
data class ResponseListUpgradePackagesDto(

    @field:i98("pkt")
    val packages: List<PackageListDto>?,

    @field:i98("spkt")
    val subscribedPackages: List<PackageListDto>?,

    @field:i98("messages")
    val messages: String?,

    @field:i98("success")
    private val success: String?
) : Result2()
