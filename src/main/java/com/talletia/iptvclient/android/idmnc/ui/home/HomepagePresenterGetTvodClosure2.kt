/*
 * Fallback that maps any throwable to a new no-argument BaseResponse of a PosterNew list and
 * TitleMeta, dropping the error.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import id.cyvobex.network.models.legacy.PosterNew
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.TitleMeta

/**
 * from HomepagePresenter
 */
internal object HomepagePresenterGetTvodClosure2 : Function1<Throwable, BaseResponse<List<PosterNew>, TitleMeta>> {
	override fun invoke(it: Throwable) = BaseResponse<List<PosterNew>, TitleMeta>()
}
