package unnamed

/**
 * Each property is read from the short JSON key in its annotation, so renaming a property never
 * changes the wire format. Every field except trickPlaysDisabled is nullable with a null default,
 * so a payload that omits a key still parses. trickPlaysDisabled falls back to false when absent.
 * The "con" key nests another ContentDto of the same type, so content can be wrapped recursively
 * to any depth.
 */
data class ContentDto(
    @JsonKey("cid") val id: String? = null,
    @JsonKey("con") val content: ContentDto? = null,
    @JsonKey("typ") val type: String? = null,
    @JsonKey("ori") val originalVersion: Boolean? = null,
    @JsonKey("par") val parentalRating: Int? = null,
    @JsonKey("adult") val isAdult: Boolean? = null,
    @JsonKey("gid") val genreList: List<String>? = null,
    @JsonKey("srd") val seriesID: String? = null,
    @JsonKey("sic") val seriesContainerID: String? = null,
    @JsonKey("srs") val products: List<Product>? = null,
    @JsonKey("sed") val seasonID: String? = null,
    @JsonKey("sea") val seasonNumber: String? = null,
    @JsonKey("str") val rating: Int? = null,
    @JsonKey("tkpDis") val trickPlaysDisabled: Boolean = false,
    @JsonKey("scn") val episodeNumber: String? = null,
    @JsonKey("oda") val yearOfProduction: String? = null,
    @JsonKey("dur") val duration: Int? = null,
    @JsonKey("sem") val seasonMaximun: String? = null,
    @JsonKey("cou") val countriesOfOrigin: ArrayList<String>? = null,
    @JsonKey("loc") val localizedData: List<LocalisedData>? = null,
    @JsonKey("pres") val playableTrailerList: List<Playable>? = null,
    @JsonKey("del") val deliveries: List<Delivery2>? = null,
    @JsonKey("dty") val deliveryTypes: List<String>? = null,
    @JsonKey("idx") val index: Int? = null,
    @JsonKey("oti") val originalTitle: String? = null,
    @JsonKey("act") val actors: List<ContentCreditsDto>? = null,
    @JsonKey("dir") val directors: List<ContentCreditsDto>? = null,
    @JsonKey("wrt") val writers: List<ContentCreditsDto>? = null,
    @JsonKey("cre") val creators: List<ContentCreditsDto>? = null,
    @JsonKey("prs") val presenters: List<ContentCreditsDto>? = null,
    @JsonKey("prc") val producers: List<ContentCreditsDto>? = null,
    @JsonKey("new") val new: Boolean? = null,
    @JsonKey("interaction") val interaction: Interaction? = null,
)
