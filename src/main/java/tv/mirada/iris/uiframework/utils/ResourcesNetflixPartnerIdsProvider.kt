/*
 * Parses a JSON object whose deviceList array holds model and partnerId strings, and stores them
 * in order as NetflixPartnerId values.
 */
package tv.mirada.iris.uiframework.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.model.NetflixPartnerId
import tv.mirada.iris.android.androidinterface.service.NetflixPartnerIdsProvider

class ResourcesNetflixPartnerIdsProvider : NetflixPartnerIdsProvider {
    /**
     * Stays null until init runs; each init call replaces the whole list.
     */
    var partnerIds: List<NetflixPartnerId>? = null

    fun init(jsonPartnerIds: String) {
        val gson = Gson()
        val partnerIdsListDto = gson.fromJson(
            jsonPartnerIds, NetflixPartnerIdsListDto::class.java)
        // The sequence is collected with toList, so the stored list holds new NetflixPartnerId
        // objects rather than the DTO items.
        partnerIds =
            partnerIdsListDto.partnerIdsList
                .asSequence()
                .map {
                    NetflixPartnerId(
                        model = it.model,
                        partnerId = it.partnerId
                    )
                }.toList()
    }

    data class NetflixPartnerIdsListDto(
        @SerializedName("deviceList")
        val partnerIdsList: List<NetflixPartnerIdItem>
    )

    data class NetflixPartnerIdItem(
        @SerializedName("model")
        val model: String,
        @SerializedName("partnerId")
        val partnerId: String
    )
}
