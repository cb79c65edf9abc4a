/*
 * Pairs a presenter that loads series data or refreshes a token with a view that receives the
 * series or a failure message.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer

import id.cyvobex.network.models.legacy.contentdetail.Series

interface SeriesPlayerContract {

    interface Presenter {
        fun getSeriesData(isInit: Boolean)
        fun refreshToken()
    }

    interface View{
        fun onSeriesLoadSuccess(series: Series)
        fun onSeriesLoadFailed(message: String)
    }

}
