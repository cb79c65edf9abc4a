/*
 * Maps any error to an empty BaseResponse of TV channels, so a caller gets a default result in
 * place of the failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.recommendation.TVChannel

internal object HomepagePresenterGetPopularTVClosure2 : Function1<Throwable, BaseResponse<TVChannel, NoMeta>> {
    override operator fun invoke(error: Throwable): BaseResponse<TVChannel, NoMeta> {
        // The error is discarded; downstream code sees only BaseResponse's default fields.
        return BaseResponse()
    }
}
