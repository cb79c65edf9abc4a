package tv.mirada.iris.android.androidinterface.comms.externalapps

import com.google.gson.annotations.SerializedName

/**
 * ExternalAppsResponseDto
 *
 * A data transfer object that is used to map data from the Iris [ExternalAppsService] responses.
 * Contains the list of external app ratings
 *
 * @property apps the list of external app ratings
 *
 * @see equals
 * @see hashCode
 * @see toString
 */
data class ExternalAppsResponseDto(

        // Data section
        @SerializedName("otAppsRatingKey") val apps: List<ExternalAppsRatingDto>?
) {

    /**
     * The model for the external apps rating info coming in the data object returned from the the
     * Iris [ExternalAppsService] request
     *
     * @property packageId the package id of the external app
     * @property parentalRating the parental rating of the external app
     *
     * @see equals
     * @see hashCode
     * @see toString
     */
    data class ExternalAppsRatingDto(

            @SerializedName("id") val packageId: String?,
            @SerializedName("parentalRating") val parentalRating: Int?
    )
}
