/*
 * Function object that returns the captured TvodDetail's nullable activePeriodEn, reading the
 * property at call time.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import id.cyvobex.network.models.nextgen.tvod.TvodDetail

internal class DetailMovieActivityGetDetailTvodSuccessClosure2(private val tvodDetail: TvodDetail) :
    () -> String? {
    override fun invoke(): String? {
        return tvodDetail.activePeriodEn
    }
}
