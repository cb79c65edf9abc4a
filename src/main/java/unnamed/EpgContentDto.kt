/*
 * Holds one EPG content record as Gson deserializes it, with short JSON keys mapped to readable
 * property names. Value equality compares all 22 properties. hashCode folds the same properties
 * with the usual multiply-by-31 scheme, so equal objects hash alike. toString prints the JSON key
 * names rather than the property names, so logged output lines up with raw payloads.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson builds the object through the no-argument constructor and then sets fields reflectively, so
 * the initial values (null, 0, false) remain only when a key is absent from the JSON.
 */
class EpgContentDto {
    @SerializedName("cid")
    val contentId: String? = null

    @SerializedName("typ")
    val type: String? = null

    @SerializedName("oti")
    val originalTitleId: String? = null

    @SerializedName("oda")
    val originalAirDate: String? = null

    @SerializedName("lan")
    val language: String? = null

    /**
     * duration is a non-null Int, so a missing "dur" key leaves it at 0 rather than null.
     */
    @SerializedName("dur")
    val duration = 0

    @SerializedName("par")
    val parentalRating: Int? = null

    @SerializedName("gid")
    val genreIds: List<String>? = null

    @SerializedName("categories")
    val categories: List<String>? = null

    @SerializedName("srs")
    val series: List<String>? = null

    @SerializedName("str")
    val streamType = 0

    /**
     * adult and original read as false when their keys are missing, so an absent flag cannot be
     * told apart from an explicit false.
     */
    @SerializedName("adult")
    val adult = false

    @SerializedName("ori")
    val original = false

    @SerializedName("cou")
    val countries: List<String>? = null

    @SerializedName("loc")
    val locations: List<LocationDto>? = null

    @SerializedName("tkpDis")
    val ticketDiscount: Boolean? = null

    @SerializedName("sea")
    val season: String? = null

    @SerializedName("scn")
    val scene: String? = null

    @SerializedName("srd")
    val seriesName: String? = null

    @SerializedName("sem")
    val semanticId: String? = null

    @SerializedName("sic")
    val sicCode: String? = null

    @SerializedName("sed")
    val seriesEpisode: String? = null

    /**
     * Because the class is final, the is-check admits exactly this type. The list properties
     * compare with List.equals, so element order matters: ["a","b"] differs from ["b","a"].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgContentDto) return false

        if (contentId != other.contentId) return false
        if (type != other.type) return false
        if (originalTitleId != other.originalTitleId) return false
        if (originalAirDate != other.originalAirDate) return false
        if (language != other.language) return false
        if (duration != other.duration) return false
        if (parentalRating != other.parentalRating) return false
        if (genreIds != other.genreIds) return false
        if (categories != other.categories) return false
        if (series != other.series) return false
        if (streamType != other.streamType) return false
        if (adult != other.adult) return false
        if (original != other.original) return false
        if (countries != other.countries) return false
        if (locations != other.locations) return false
        if (ticketDiscount != other.ticketDiscount) return false
        if (season != other.season) return false
        if (scene != other.scene) return false
        if (seriesName != other.seriesName) return false
        if (semanticId != other.semanticId) return false
        if (sicCode != other.sicCode) return false
        if (seriesEpisode != other.seriesEpisode) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields contribute 0 when null, matching equals, which accepts nulls in
        // contentId, type, originalTitleId, originalAirDate and language.
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (originalTitleId?.hashCode() ?: 0)
        result = 31 * result + (originalAirDate?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        // Int fields enter as their own value and Booleans as 1 or 0. For example, from result r,
        // a duration of 90 gives 31*r + 90, and overflow wraps silently in Int arithmetic.
        result = 31 * result + duration
        result = 31 * result + (parentalRating?.hashCode() ?: 0)
        result = 31 * result + (genreIds?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (series?.hashCode() ?: 0)
        result = 31 * result + streamType
        result = 31 * result + (if (adult) 1 else 0)
        result = 31 * result + (if (original) 1 else 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + (ticketDiscount?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (scene?.hashCode() ?: 0)
        result = 31 * result + (seriesName?.hashCode() ?: 0)
        result = 31 * result + (semanticId?.hashCode() ?: 0)
        result = 31 * result + (sicCode?.hashCode() ?: 0)
        result = 31 * result + (seriesEpisode?.hashCode() ?: 0)
        return result
    }

    /**
     * Each label is the property's JSON key, for example "cid" for contentId.
     */
    override fun toString(): String {
        return "EPGConDto(" +
            "cid=$contentId, " +
            "typ=$type, " +
            "oti=$originalTitleId, " +
            "oda=$originalAirDate, " +
            "lan=$language, " +
            "dur=$duration, " +
            "par=$parentalRating, " +
            "gid=$genreIds, " +
            "categories=$categories, " +
            "srs=$series, " +
            "str=$streamType, " +
            "adult=$adult, " +
            "ori=$original, " +
            "cou=$countries, " +
            "loc=$locations, " +
            "tkpDis=$ticketDiscount, " +
            "sea=$season, " +
            "scn=$scene, " +
            "srd=$seriesName, " +
            "sem=$semanticId, " +
            "sic=$sicCode, " +
            "sed=$seriesEpisode" +
            ")"
    }
}
