/*
 * Maps any error to an empty BaseResponse of quiz data, so a caller gets a default result in place
 * of the failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.homepage.QuizHomepage
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

internal object HomepagePresenterGetQuizDataClosure2 : Function1<Throwable, BaseResponse<QuizHomepage, NoMeta>> {
    override operator fun invoke(error: Throwable): BaseResponse<QuizHomepage, NoMeta> {
        // The error is discarded; downstream code sees only BaseResponse's default fields.
        return BaseResponse()
    }
}
