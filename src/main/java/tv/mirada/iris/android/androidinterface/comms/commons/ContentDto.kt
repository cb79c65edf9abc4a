/*
 * Holds one content item as read from or written to JSON with Gson, each property bound to a short
 * wire key through @SerializedName. Nested data such as products, localized text, streams,
 * deliveries and credits sits in lists of other DTOs, and the content property can hold another
 * ContentDto, so one item may wrap another. equals, hashCode and toString all walk the same full
 * set of properties. Two instances are therefore equal only when every property matches, and equal
 * instances hash alike.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.elements.InteractionDto

/**
 * Every property has a default, so Kotlin emits a no-argument constructor. Gson uses that
 * constructor, so keys absent from the JSON keep the defaults shown here: null for most properties
 * and false for trickPlaysDisabled.
 */
class ContentDto {

    @SerializedName("cid")
    var id: String? = null

    /**
     * Nested item of the same type. equals, hashCode and toString each call into it, so they
     * descend through every nested level.
     */
    @SerializedName("con")
    var content: ContentDto? = null

    @SerializedName("typ")
    var type: String? = null

    @SerializedName("ori")
    var originalVersion: Boolean? = null

    @SerializedName("adult")
    var isAdult: Boolean? = null

    @SerializedName("oti")
    var originalTitle: String? = null

    @SerializedName("par")
    var parentalRating: Int? = null

    /**
     * List properties compare by content and in order, using each element's own equals. The same
     * entries in a different order make two instances unequal.
     */
    @SerializedName("gid")
    var genreList: List<String>? = null

    @SerializedName("srd")
    var seriesID: String? = null

    @SerializedName("sic")
    var seriesContainerID: String? = null

    @SerializedName("srs")
    var products: List<ProductDto>? = null

    @SerializedName("sed")
    var seasonID: String? = null

    /**
     * Season, episode and year are kept as text, so equality compares strings: "01" and "1" count
     * as different values.
     */
    @SerializedName("sea")
    var seasonNumber: String? = null

    @SerializedName("sem")
    var seasonMaximun: String? = null

    @SerializedName("str")
    var rating: Int? = null

    /**
     * Non-null with a default of false, unlike the nullable flags around it. A missing key reads
     * as false rather than null, and hashCode folds it in as 1 or 0.
     */
    @SerializedName("tkpDis")
    var trickPlaysDisabled = false

    @SerializedName("scn")
    var episodeNumber: String? = null

    @SerializedName("oda")
    var yearOfProduction: String? = null

    @SerializedName("dur")
    var duration: Int? = null

    @SerializedName("cou")
    var countriesOfOrigin: ArrayList<String>? = null

    @SerializedName("loc")
    var localizedData: List<LocalizedDataDto>? = null

    @SerializedName("pres")
    var playableTrailerList: List<StreamDto>? = null

    @SerializedName("del")
    var deliveries: List<DeliveryDto>? = null

    @SerializedName("dty")
    var deliveryTypes: List<String>? = null

    @SerializedName("idx")
    var index: Int? = null

    @SerializedName("act")
    var actors: List<ContentCreditsDto>? = null

    @SerializedName("dir")
    var directors: List<ContentCreditsDto>? = null

    @SerializedName("wrt")
    var writers: List<ContentCreditsDto>? = null

    @SerializedName("cre")
    var creators: List<ContentCreditsDto>? = null

    @SerializedName("prs")
    var presenters: List<ContentCreditsDto>? = null

    @SerializedName("prc")
    var producers: List<ContentCreditsDto>? = null

    @SerializedName("new")
    var new: Boolean? = null

    @SerializedName("interaction")
    var interaction: InteractionDto? = null

    /**
     * Compares each property with ==, which in Kotlin is a null-safe equals call, and returns
     * false at the first mismatch. The identity check first lets an instance equal itself without
     * walking the fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentDto) return false

        if (id != other.id) return false
        if (content != other.content) return false
        if (type != other.type) return false
        if (originalVersion != other.originalVersion) return false
        if (parentalRating != other.parentalRating) return false
        if (isAdult != other.isAdult) return false
        if (genreList != other.genreList) return false
        if (seriesID != other.seriesID) return false
        if (seriesContainerID != other.seriesContainerID) return false
        if (products != other.products) return false
        if (seasonID != other.seasonID) return false
        if (seasonNumber != other.seasonNumber) return false
        if (rating != other.rating) return false
        if (trickPlaysDisabled != other.trickPlaysDisabled) return false
        if (episodeNumber != other.episodeNumber) return false
        if (yearOfProduction != other.yearOfProduction) return false
        if (duration != other.duration) return false
        if (seasonMaximun != other.seasonMaximun) return false
        if (countriesOfOrigin != other.countriesOfOrigin) return false
        if (localizedData != other.localizedData) return false
        if (playableTrailerList != other.playableTrailerList) return false
        if (deliveries != other.deliveries) return false
        if (deliveryTypes != other.deliveryTypes) return false
        if (index != other.index) return false
        if (originalTitle != other.originalTitle) return false
        if (actors != other.actors) return false
        if (directors != other.directors) return false
        if (writers != other.writers) return false
        if (creators != other.creators) return false
        if (presenters != other.presenters) return false
        if (producers != other.producers) return false
        if (new != other.new) return false
        if (interaction != other.interaction) return false

        return true
    }

    /**
     * Builds the hash as a 31-based chain over the same properties that equals compares, counting
     * a null as 0. Int arithmetic wraps on overflow, so large results become negative instead of
     * failing.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (originalVersion?.hashCode() ?: 0)
        result = 31 * result + (parentalRating?.hashCode() ?: 0)
        result = 31 * result + (isAdult?.hashCode() ?: 0)
        result = 31 * result + (genreList?.hashCode() ?: 0)
        result = 31 * result + (seriesID?.hashCode() ?: 0)
        result = 31 * result + (seriesContainerID?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        result = 31 * result + (seasonID?.hashCode() ?: 0)
        result = 31 * result + (seasonNumber?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (if (trickPlaysDisabled) 1 else 0)
        result = 31 * result + (episodeNumber?.hashCode() ?: 0)
        result = 31 * result + (yearOfProduction?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (seasonMaximun?.hashCode() ?: 0)
        result = 31 * result + (countriesOfOrigin?.hashCode() ?: 0)
        result = 31 * result + (localizedData?.hashCode() ?: 0)
        result = 31 * result + (playableTrailerList?.hashCode() ?: 0)
        result = 31 * result + (deliveries?.hashCode() ?: 0)
        result = 31 * result + (deliveryTypes?.hashCode() ?: 0)
        // An Int hashes to its own value, so the raw index is used directly. Example: with only
        // index = 5 set, every earlier step adds 0, and the result is 5 multiplied by 31 nine more
        // times, wrapped to 32 bits.
        result = 31 * result + (index ?: 0)
        result = 31 * result + (originalTitle?.hashCode() ?: 0)
        result = 31 * result + (actors?.hashCode() ?: 0)
        result = 31 * result + (directors?.hashCode() ?: 0)
        result = 31 * result + (writers?.hashCode() ?: 0)
        result = 31 * result + (creators?.hashCode() ?: 0)
        result = 31 * result + (presenters?.hashCode() ?: 0)
        result = 31 * result + (producers?.hashCode() ?: 0)
        result = 31 * result + (new?.hashCode() ?: 0)
        result = 31 * result + (interaction?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property and expands the nested content and the lists through their own
     * toString, so deep nesting gives long output.
     */
    override fun toString(): String {
        return "ContentDto(id=$id, content=$content, type=$type, originalVersion=$originalVersion, parentalRating=$parentalRating, isAdult=$isAdult, genreList=$genreList, seriesID=$seriesID, seriesContainerID=$seriesContainerID, products=$products, seasonID=$seasonID, seasonNumber=$seasonNumber, rating=$rating, trickPlaysDisabled=$trickPlaysDisabled, episodeNumber=$episodeNumber, yearOfProduction=$yearOfProduction, duration=$duration, seasonMaximun=$seasonMaximun, countriesOfOrigin=$countriesOfOrigin, localizedData=$localizedData, playableTrailerList=$playableTrailerList, deliveries=$deliveries, deliveryTypes=$deliveryTypes, index=$index, originalTitle=$originalTitle, actors=$actors, directors=$directors, writers=$writers, creators=$creators, presenters=$presenters, producers=$producers, new=$new, interaction=$interaction)"
    }

}
