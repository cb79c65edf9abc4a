/*
 * Builds a ParentalRatingList from a JSON string and an array of labels, pairing each parsed item
 * with the label at the same index. init must run before getParentalRatingList, which otherwise
 * fails on the uninitialized lateinit field. init rejects inputs whose sizes differ or that have
 * no item flagged as default.
 */
package tv.mirada.iris.uiframework.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.androidinterface.model.ParentalRatingList
import tv.mirada.iris.android.androidinterface.service.ParentalRatingListProvider

class ResourcesJsonParentalRatingsListProvider : ParentalRatingListProvider {
    private lateinit var parentalRatingList: ParentalRatingList
    override fun getParentalRatingList(): ParentalRatingList {
        return parentalRatingList
    }

    fun init(jsonParentalRating: String, parentalRatingDescriptions: Array<String>) {
        val gson = Gson()
        val parentalRatingsListDto = gson.fromJson(
            jsonParentalRating, ParentalRatingsListDto::class.java)

        // An empty JSON list with an empty label array passes this check but then fails for
        // lacking a default.
        if(parentalRatingsListDto.parentalList.size != parentalRatingDescriptions.size) {
            throw IllegalArgumentException("Parental json and translations doesn't match in size")
        }

        var defaultRating: ParentalRating? = null

        val list = parentalRatingsListDto.parentalList
            .zip(parentalRatingDescriptions)
            .asSequence()
            .map {
                val (parentalItemDto, parentalRatingDescription) = it
                val parentalRating = ParentalRating(
                    id = parentalItemDto.identifier,
                    ordinal = parentalItemDto.ordinal,
                    label = parentalRatingDescription,
                    defaultParental = parentalItemDto.defaultParental
                )
                // If several items carry the default flag, the last one wins; the lazy map runs
                // during toList, so defaultRating is set before the check below.
                if(parentalItemDto.defaultParental) {
                    defaultRating = parentalRating
                }
                parentalRating
            }.toList()

        defaultRating?.also {
            parentalRatingList = ParentalRatingList(
                list, it
            )
        } ?: throw IllegalArgumentException("There is no default parental")
    }

    data class ParentalRatingsListDto(
        @SerializedName("par")
        val parentalList: List<ParentalItem>,
    )

    /**
     * The ordinal is read from the item's own "par" key, separate from the list-level "par" key of
     * the wrapper DTO.
     */
    data class ParentalItem(
        @SerializedName("par")
        val ordinal: Int,
        @SerializedName("def")
        val defaultParental: Boolean,
        @SerializedName("code")
        val identifier: String,
    )
}
