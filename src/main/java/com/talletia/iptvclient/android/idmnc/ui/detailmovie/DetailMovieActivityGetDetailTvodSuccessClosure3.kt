/*
 * Function object that returns the captured TvodDetail's nullable termsConditionId, reading the
 * property at call time.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import id.cyvobex.network.models.nextgen.tvod.TvodDetail

internal class DetailMovieActivityGetDetailTvodSuccessClosure3(private val tvodDetail: TvodDetail) :
    () -> String? {
    override fun invoke(): String? {
        return tvodDetail.termsConditionId
    }
}
