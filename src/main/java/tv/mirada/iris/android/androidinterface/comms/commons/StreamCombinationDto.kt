/*
 * Pairs one packaging name with the list of DRM names read for it, which Gson takes from the keys
 * packg and drm. toPlayables turns each instance into a MultirightsStreamCombination.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class StreamCombinationDto(@SerializedName("packg")
                                    val packaging: String?,
                                    @SerializedName("drm")
                                    val drmList: List<String>?
) {
    override fun toString(): String {
        return "StreamCombinationDto(packaging=$packaging, drmList=$drmList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamCombinationDto) return false

        if (packaging != other.packaging) return false
        if (drmList != other.drmList) return false

        return true
    }

    /**
     * Null fields add 0, so a combination with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (packaging?.hashCode() ?: 0)
        result = 31 * result + (drmList?.hashCode() ?: 0)
        return result
    }


}
