/*
 * Gson maps the deep-link reply onto this type, adding the app reference, name and details to the
 * inherited error field that toResult checks.
 */
package tv.mirada.iris.android.androidinterface.comms.deeplink

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto

class DeepLinkDataDto : GenericResponseDto() {

    @SerializedName("appReference")
    val appReference: String? = null

    @SerializedName("appFriendlyName")
    val appFriendlyName: String? = null

    @SerializedName("appDetails")
    val appDetails: AppDetailsDto? = null
}
