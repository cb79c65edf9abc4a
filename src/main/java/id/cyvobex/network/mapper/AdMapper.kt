/*
 * Converts a carousel ad response into the AdItems model, replacing missing fields with zero or
 * empty defaults.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.remote.response.ad.CarouselAdResponse
import id.cyvobex.network.models.ad.AdItems
import id.cyvobex.network.utils.orZero

object AdMapper {

    fun CarouselAdResponse.toCarouselAd(): AdItems {
        return AdItems(
            id = id.orZero(),
            position = position.orZero(),
            adunit = adUnit.orEmpty()
        )
    }

}
