/*
 * Turns the result of an ad fetch into a carousel event on the view model. A success posts the
 * fetched CarouselAd, and a failure posts Empty instead.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import com.talletia.iptvclient.android.idmnc.ui.home.uistate.AdsEvents
import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.utils.TaskResult

internal class HomeContentViewModelGetAdsClosure1x1(
    private val model: HomeContentViewModel,
) : suspend (TaskResult<CarouselAd>) -> Unit {
    override suspend fun invoke(result: TaskResult<CarouselAd>) {
        // Only Success and Failure are handled; the failure's details are dropped, so observers
        // cannot tell an error from no ad.
        when (result) {
            is TaskResult.Success -> {
                model._carouselAd.postValue(AdsEvents.Success(result.data))
            }

            is TaskResult.Failure -> {
                model._carouselAd.postValue(AdsEvents.Empty)
            }
        }
    }
}
