package unnamed

/**
 * The JSON key "reference" maps to id; hideLogo is the only non-nullable field and has no default,
 * so it must be given.
 */
data class CorePackageDto(
    @i98("reference")
    var id: String?,

    @i98("name")
    var name: String?,

    @i98("type")
    var type: String?,

    @i98("level")
    var level: Int?,

    @i98("context")
    var context: String?,

    @i98("images")
    var image: ImagesDto?,

    @i98("hideLogo")
    var hideLogo: Boolean,

    @i98("imgLnks")
    var imgLinks: ImgLinksDto?
)
