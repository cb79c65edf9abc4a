package unnamed

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto

/**
 * Every field except hideLogo is nullable, so a payload missing those keys still parses; hideLogo
 * must be present.
 */
data class CoreServiceDto(
    @i98("des")
    val description: String?,

    @i98("sid")
    val id: String?,

    @i98("nam")
    val name: String?,

    @i98("pkgs")
    val corePackages: List<CorePackageDto>?,

    @i98("hideLogo")
    val hideLogo: Boolean,

    @i98("img_lnk")
    val imageLinkByTypeDto: ImageLinkByTypeDto?,
)
