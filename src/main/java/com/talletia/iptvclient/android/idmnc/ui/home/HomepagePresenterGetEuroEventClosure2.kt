package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.api.response.ResponseUeroEvent
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

/*
 * Falls back to an empty response when the event request fails.
 */
internal object HomepagePresenterGetEuroEventClosure2 : (Throwable) -> BaseResponse<ResponseUeroEvent, NoMeta> {
    /**
     * An empty BaseResponse keeps the chain alive; its data is then presumably null.
     */
    override fun invoke(it: Throwable): BaseResponse<ResponseUeroEvent, NoMeta> = BaseResponse()
}
