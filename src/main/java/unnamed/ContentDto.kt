package unnamed

import tv.mirada.iris.android.androidinterface.comms.elements.LoadDto
import tv.mirada.iris.android.androidinterface.model.Playable
import com.google.gson.annotations.SerializedName

/**
 * A content entry of the Iris API, in its two wire forms: a page list entry (display, load,
 * components, filters, ...; "other-sources" is the only hyphenated key) and a catalogue item read
 * from short JSON keys ("cid", "con", ...). Every field is nullable with a null default, so any key
 * absent from the payload maps to null; trickPlaysDisabled falls back to false when absent. The
 * "con" key nests another ContentDto of the same type, so content can be wrapped recursively to
 * any depth.
 */
data class ContentDto(
    @SerializedName("display")
    val display: DisplayConfig? = null,

    @SerializedName("analyticRef")
    val analyticRef: DisplayConfig? = null,

    @SerializedName("load")
    val load: LoadDto? = null,

    @SerializedName("adType")
    val adType: String? = null,

    @SerializedName("nodesCount")
    val nodesCount: Int? = null,

    @SerializedName("nodesPerPage")
    val nodesPerPage: Int? = null,

    @SerializedName("components")
    val components: List<ComponentDto>? = null,

    @SerializedName("filters")
    val filters: List<FilterItem>? = null,

    @SerializedName("query")
    val query: String? = null,

    @SerializedName("other-sources")
    val otherSources: List<OtherSourcesDto>? = null,

    @SerializedName("cid") val id: String? = null,
    @SerializedName("con") val content: ContentDto? = null,
    @SerializedName("typ") val type: String? = null,
    @SerializedName("ori") val originalVersion: Boolean? = null,
    @SerializedName("par") val parentalRating: Int? = null,
    @SerializedName("adult") val isAdult: Boolean? = null,
    @SerializedName("gid") val genreList: List<String>? = null,
    @SerializedName("srd") val seriesID: String? = null,
    @SerializedName("sic") val seriesContainerID: String? = null,
    @SerializedName("srs") val products: List<Product>? = null,
    @SerializedName("sed") val seasonID: String? = null,
    @SerializedName("sea") val seasonNumber: String? = null,
    @SerializedName("str") val rating: Int? = null,
    @SerializedName("tkpDis") val trickPlaysDisabled: Boolean = false,
    @SerializedName("scn") val episodeNumber: String? = null,
    @SerializedName("oda") val yearOfProduction: String? = null,
    @SerializedName("dur") val duration: Int? = null,
    @SerializedName("sem") val seasonMaximun: String? = null,
    @SerializedName("cou") val countriesOfOrigin: ArrayList<String>? = null,
    @SerializedName("loc") val localizedData: List<LocalisedData>? = null,
    @SerializedName("pres") val playableTrailerList: List<Playable>? = null,
    @SerializedName("del") val deliveries: List<Delivery2>? = null,
    @SerializedName("dty") val deliveryTypes: List<String>? = null,
    @SerializedName("idx") val index: Int? = null,
    @SerializedName("oti") val originalTitle: String? = null,
    @SerializedName("act") val actors: List<ContentCreditsDto>? = null,
    @SerializedName("dir") val directors: List<ContentCreditsDto>? = null,
    @SerializedName("wrt") val writers: List<ContentCreditsDto>? = null,
    @SerializedName("cre") val creators: List<ContentCreditsDto>? = null,
    @SerializedName("prs") val presenters: List<ContentCreditsDto>? = null,
    @SerializedName("prc") val producers: List<ContentCreditsDto>? = null,
    @SerializedName("new") val new: Boolean? = null,
    @SerializedName("interaction") val interaction: Interaction? = null,
) {
    /** The page list entry form, as the element mappers build it. */
    constructor(
        display: DisplayConfig?,
        analyticRef: DisplayConfig?,
        load: LoadDto?,
        adType: String?,
        nodesCount: Int?,
        nodesPerPage: Int?,
        components: List<ComponentDto>?,
        filters: List<FilterItem>?,
        query: String?,
        otherSources: List<OtherSourcesDto>?
    ) : this(display, analyticRef, load, adType, nodesCount, nodesPerPage, components, filters, query, otherSources, id = null)
}
