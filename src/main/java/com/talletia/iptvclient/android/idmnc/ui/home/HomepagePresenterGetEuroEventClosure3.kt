/*
 * Builds a single homepage row of type euro from an event response, and the row never offers more
 * items.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.ResponseUeroEvent
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

/*
 * Wraps the event response into a euro row titled after the event.
 */
internal object HomepagePresenterGetEuroEventClosure3 : (
    BaseResponse<ResponseUeroEvent, NoMeta>,
) -> Homepages {
    override fun invoke(
        it: BaseResponse<ResponseUeroEvent, NoMeta>,
    ): Homepages {
        val homepage =
            Homepage().apply {
                // The title stays null when the response carries no data.
                title = it.data?.title
                type = HomepageTypes.euro
                setMoreAvailable(false)
            }
        // The event data, which may be null, fills the fourth constructor slot, and every other
        // slot is null.
        return Homepages(homepage, null, null, it.data, null)
    }
}
