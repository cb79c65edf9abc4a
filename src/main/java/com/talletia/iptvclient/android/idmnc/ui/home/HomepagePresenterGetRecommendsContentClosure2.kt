/*
 * Fallback that replaces any throwable with a new BaseResponse of Recommendation and NoMeta, built
 * with no arguments, so the error itself is dropped.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.recommendation.Recommendation

/**
 * from HomepagePresenter
 */
internal object HomepagePresenterGetRecommendsContentClosure2 : Function1<Throwable, BaseResponse<Recommendation, NoMeta>> {
	override fun invoke(it: Throwable) = BaseResponse<Recommendation, NoMeta>()
}
