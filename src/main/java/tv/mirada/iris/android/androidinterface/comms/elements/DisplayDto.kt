/*
 * Describes how a section is shown, as read by Gson from a JSON object. The values include
 * localisation, image type, size, position, parental rating, genres and a condition stored under
 * the key "if". Every value is nullable, so a key missing from the JSON leaves null, and callers
 * must treat null as unset. The getters pass the values out of the module, and equals, hashCode
 * and toString give the class value semantics over the fields they cover.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

/**
 * The field: use-site target places each SerializedName on the backing field, which is where Gson
 * reads it. Without that target, Kotlin would attach the annotation to the constructor parameter
 * and Gson would not see it. Note the key renames: "genres" fills genreList, "duration" fills
 * bannerDuration and "if" fills condition.
 */
class DisplayDto(
    @field:SerializedName("conditionalFiltering") internal val conditionalFiltering: Boolean?,
    @field:SerializedName("localisation") internal val localisation: ArrayList<LocalisationDto>?,
    @field:SerializedName("imageType") internal val imageType: String?,
    @field:SerializedName("linkPosition") internal val linkPosition: String?,
    @field:SerializedName("size") internal val size: String?,
    @field:SerializedName("position") internal val position: String?,
    @field:SerializedName("parentalRating") internal val parentalRating: Int?,
    @field:SerializedName("isAdult") internal val isAdult: Boolean?,
    @field:SerializedName("genres") internal val genreList: List<String>?,
    @field:SerializedName("hideSectionName") internal val hideSectionName: Boolean?,
    @field:SerializedName("duration") internal val bannerDuration: Int?,
    @field:SerializedName("fullscreen") internal val fullscreen: Boolean?,
    @field:SerializedName("if") internal val condition: ConditionDto?,
    @field:SerializedName("fullBanner") internal val fullBanner: Boolean? = null
) {
    fun getConditionalFiltering(): Boolean? {
        return conditionalFiltering
    }

    /**
     * Returns the stored ArrayList typed as a read-only List; it is the same object, not a copy.
     */
    fun getLocalisation(): List<LocalisationDto>? {
        return localisation
    }

    fun getImageType(): String? {
        return imageType
    }

    fun getLinkPosition(): String? {
        return linkPosition
    }

    fun getSize(): String? {
        return size
    }

    fun getPosition(): String? {
        return position
    }

    fun getParentalRating(): Int? {
        return parentalRating
    }

    fun isIsAdult(): Boolean? {
        return isAdult
    }

    fun getGenreList(): List<String>? {
        return genreList
    }

    fun isHideSectionName(): Boolean? {
        return hideSectionName
    }

    fun getBannerDuration(): Int? {
        return bannerDuration
    }

    fun isIsFullscreen(): Boolean? {
        return fullscreen
    }

    fun getCondition(): ConditionDto? {
        return condition
    }

    /**
     * Compares the thirteen fields checked below in declaration order and stops at the first
     * difference. Two nulls count as equal, and a null against a value counts as unequal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DisplayDto) return false
        val that = o
        if (if (conditionalFiltering != null) conditionalFiltering != that.conditionalFiltering else that.conditionalFiltering != null) return false
        if (if (localisation != null) localisation != that.localisation else that.localisation != null) return false
        if (if (imageType != null) imageType != that.imageType else that.imageType != null) return false
        if (if (linkPosition != null) linkPosition != that.linkPosition else that.linkPosition != null) return false
        if (if (size != null) size != that.size else that.size != null) return false
        if (if (position != null) position != that.position else that.position != null) return false
        if (if (parentalRating != null) parentalRating != that.parentalRating else that.parentalRating != null) return false
        if (if (isAdult != null) isAdult != that.isAdult else that.isAdult != null) return false
        if (if (genreList != null) genreList != that.genreList else that.genreList != null) return false
        if (if (hideSectionName != null) hideSectionName != that.hideSectionName else that.hideSectionName != null) return false
        if (if (bannerDuration != null) bannerDuration != that.bannerDuration else that.bannerDuration != null) return false
        if (if (fullscreen != null) fullscreen != that.fullscreen else that.fullscreen != null) return false
        return !if (condition != null) condition != that.condition else that.condition != null
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with null adding 0, and Int
     * arithmetic wraps on overflow. Example: with only parentalRating = 12 set, the sum is 12 at
     * that step. Six more multiplications by 31 give 12 * 887503681 = 10650044172, which wraps to
     * 2060109580.
     */
    override fun hashCode(): Int {
        var result = if (conditionalFiltering != null) conditionalFiltering.hashCode() else 0
        result = 31 * result + if (localisation != null) localisation.hashCode() else 0
        result = 31 * result + if (imageType != null) imageType.hashCode() else 0
        result = 31 * result + if (linkPosition != null) linkPosition.hashCode() else 0
        result = 31 * result + if (size != null) size.hashCode() else 0
        result = 31 * result + if (position != null) position.hashCode() else 0
        result = 31 * result + if (parentalRating != null) parentalRating.hashCode() else 0
        result = 31 * result + if (isAdult != null) isAdult.hashCode() else 0
        result = 31 * result + if (genreList != null) genreList.hashCode() else 0
        result = 31 * result + if (hideSectionName != null) hideSectionName.hashCode() else 0
        result = 31 * result + if (bannerDuration != null) bannerDuration.hashCode() else 0
        result = 31 * result + if (fullscreen != null) fullscreen.hashCode() else 0
        result = 31 * result + if (condition != null) condition.hashCode() else 0
        return result
    }

    /**
     * Kotlin string concatenation prints any null value as "null".
     */
    override fun toString(): String {
        return "DisplayDto(conditionalFiltering=" + conditionalFiltering + ", localisation=" + localisation + ", imageType=" + imageType + ", linkPosition=" + linkPosition + ", size=" + size + ", position=" + position + ", parentalRating=" + parentalRating + ", isAdult=" + isAdult + ", genreList=" + genreList + ", hideSectionName=" + hideSectionName + ", bannerDuration=" + bannerDuration + ", fullscreen=" + fullscreen + ", condition=" + condition + ")"
    }
}
