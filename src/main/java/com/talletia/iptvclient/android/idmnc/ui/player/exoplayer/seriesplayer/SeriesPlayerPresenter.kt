/*
 * Reads series data from the DAO on an IO thread, keeps only the record's series field, and hands
 * it to the view on the main thread. The isInit flag decides whether a loaded series is shown, and
 * errors go to the view's failure callback.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.seriesplayer

import android.util.Log
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDao
import id.cyvobex.network.models.legacy.contentdetail.Series
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SeriesPlayerPresenter(private val dao: SeriesDao, private val view: SeriesPlayerContract.View) : SeriesPlayerContract.Presenter {

    override fun getSeriesData(isInit: Boolean) {
        // The DAO result is turned into an Observable, so each emitted record passes through the
        // same observer.
        dao.getSeriesData().map { it!!.series }.toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Series> {
                    override fun onComplete() {
                        Log.e("observable" , "onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        Log.e("observable" , "onSubscribe")
                    }

                    override fun onNext(t: Series) {
                        // When isInit is true the series is read but dropped, so the view is not
                        // updated on that call.
                        if (!isInit)
                            view.onSeriesLoadSuccess(t)
                    }

                    override fun onError(e: Throwable) {
                        // An error whose message is null reaches neither callback of the view.
                        e.message?.let { view.onSeriesLoadFailed(it) }
                    }

                })
    }

    override fun refreshToken() {

    }
}
