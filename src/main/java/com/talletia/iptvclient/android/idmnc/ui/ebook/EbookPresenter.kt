/*
 * Loads the ebook homepage for a view, either from a remote service or from a local cache, and
 * reports the result through EbookContract.View. A remote load fetches the page list, expands and
 * filters each entry, pairs the result with the banners and then replaces the cache with it. A
 * cache load reads the stored wrapper back. Every load is an Rx chain held in one
 * CompositeDisposable and delivered on the main thread through onHomePageSuccess. Failure branches
 * either fall back to the cache or ask the view for a last-update check, and the last remote
 * status code is kept for reporting API failures.
 */
package com.talletia.iptvclient.android.idmnc.ui.ebook

import android.content.Context
import com.google.android.exoplayer2.util.Log
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.data.local.cache.EbookCacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.EbookDao
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import id.cyvobex.network.api.response.Status
import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.homepage.Homepages
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Response

class EbookPresenter(
    val authSession: AuthSession,
    val token: String,
    val deviceId: String,
    val view: EbookContract.View,
    val lang: String,
    internal val userSession: UserSession,
    private val dao: EbookDao?,
) : BasePresenter(view, lang), EbookContract.Presenter {
    /**
     * Stays 0 until a remote page response carries a non-null status; getFailedApi passes it to
     * the view, so it can still hold the code of an earlier call.
     */
    private var code = 0
    internal val nextGenApiEbook: NextGenApiService =
        NextGenApiServiceGenerator.createService("https://sections.example/", lang, deviceId)

    /**
     * Holds every load subscription so onCleared can stop them all together.
     */
    private var disposable = CompositeDisposable()
    /**
     * Wraps the same dao; getHomepageRemote writes to it after each successful remote load.
     */
    private var cacheManagement: EbookCacheManagement = EbookCacheManagement(dao)

    private fun getHomepageRemote(
        token: String,
        sizeBanner: String
    ): Observable<WrapperHomepageResponse> {
        // The sizeBanner parameter is not used in this chain.
        return nextGenApiEbook.getEbookpages(token, "android")
            .flatMap {
                if (it.status != null) {
                    code = it.status.code
                }

                // Each homepage entry goes through its own inner flatMap and filter, and toList
                // then gathers whatever remains into one list.
                Observable.fromIterable(it.homepages.toMutableList())
                    .flatMap(EbookPresenterGetHomepageRemoteClosure1x1(this, token))
                    .filter(EbookPresenterGetHomepageRemoteClosure1x2)
            }.toList().toObservable().flatMap {

                // zip emits once for each pair of the gathered list and the banners response, and
                // ends when either source ends.
                Observable.zip(
                    Observable.just(it),
                    nextGenApiEbook.getEbookBanners(token),
                    EbookPresenterGetHomepageRemoteClosure2x1
                )
            }
            .doOnNext {
                // Clearing before adding keeps only the fresh result in the cache; reversing the
                // two calls would wipe the new data. This runs only for successful emissions, so a
                // failed load leaves the old cache intact.
                cacheManagement.clearData()
                cacheManagement.addCache(it)
            }.subscribeOn(Schedulers.computation())
            .doOnError {
                it.printStackTrace()
                val status = Status()
                it.message?.let { message -> Log.d("errorhome", "message: $message, code: ${status.code}") }
            }
    }

    /**
     * The call is enqueued asynchronously, and its callback object receives the context, this
     * presenter and sizeBanner.
     */
    override fun onGetLastUpdate(token: String, context: Context, sizeBanner: String) {
        nextGenApiEbook.getLastUpdateEbook(token)
            .enqueue(EbookPresenterOnGetLastUpdateClosure(context, this, sizeBanner))
    }

    override fun initCache(sizeBanner: String) {
        // getEbookData is called on the calling thread; when it returns null nothing is loaded and
        // the view is not notified.
        if (dao?.getEbookData() != null)
            disposable.add(
                Single.fromObservable(getEbookFromCache())
                    .doOnError(EbookPresenterInitCacheClosure)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onHomePageSuccess(it.homepages, it.banners)
                    }, {
                        it.message?.let { message -> Log.d("errorhome", "message: $message") }
                        view.onTriggerBooleanLastUpdate(true, sizeBanner)
                    })
            )
    }

    override fun getData(
        token: String,
        sizeBanner: String,
        context: Context,
        isLastUpdate: Boolean?
    ) {
        // Only an explicit true goes to the network; false and null both read the cache.
        if (isLastUpdate == true) {
            disposable.add(
                Single.fromObservable(getHomepageRemote(token, sizeBanner))
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onHomePageSuccess(it.homepages, it.banners)
                    },
                        {
                            it.message?.let { message -> Log.d("errorhome", "message: $message") }
                            // When the cache exists, a remote failure falls back to it. Otherwise
                            // the view is asked to trigger a last-update check.
                            if (dao?.getEbookData() != null) getFailedCache(sizeBanner)
                            else view.onTriggerBooleanLastUpdate(true, sizeBanner)
                        })
            )
        } else {
            disposable.add(
                Single.fromObservable(getEbookFromCache())
                    .doOnError {
                        it.printStackTrace()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        it.homepages.forEach { data ->
                            data.lastPaging = 0
                        }
                        onHomePageSuccess(it.homepages, it.banners)
                    }, {
                        it.message?.let { message -> Log.d("errorhome", "message: $message") }
                        view.onTriggerBooleanLastUpdate(true, sizeBanner)
                    })
            )
        }
    }

    /**
     * Returns an error source when dao is null, so subscribers fall into their error branch.
     */
    private fun getEbookFromCache(): Observable<WrapperHomepageResponse>? {
        // Single.fromObservable fails with NoSuchElementException if this source completes without
        // an item, which sends callers into their error branch.
        return dao?.getEbookData()
            ?.map { it.wrapperHomepage }?.toObservable()
            ?: Observable.error(IllegalStateException("No ebook cache available"))
    }


    override fun onCleared() {
        // After dispose, a CompositeDisposable disposes anything added to it at once, so loads
        // started later never deliver.
        disposable.dispose()
    }

    /**
     * Same cache read as initCache, but without the null check on the cached data first.
     */
    override fun getFailedCache(sizeBanner: String) {
        disposable.add(
            Single.fromObservable(getEbookFromCache())
                .doOnError(EbookPresenterGetFailedCacheClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onHomePageSuccess(it.homepages, it.banners)
                }, {
                    it.message?.let { message -> Log.d("errorhome", "message: $message") }
                    view.onTriggerBooleanLastUpdate(true, sizeBanner)
                })
        )
    }

    /**
     * Differs from getFailedCache only on error: it reports onHomepagesFailed with the stored code
     * instead of triggering a last-update check.
     */
    override fun getFailedApi(sizeBanner: String) {
        disposable.add(
            Single.fromObservable(getEbookFromCache())
                .doOnError(EbookPresenterGetFailedApiClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onHomePageSuccess(it.homepages, it.banners)
                }, {
                    it.message?.let { message -> Log.d("errorhome", "message: $message") }
                    view.onHomepagesFailed(it.message, code)
                })
        )
    }

    override fun getUpdatedContent(
        createdUrl: String,
        listener: GenericContentAdapter.OnUpdateChange
    ) {
        // Uses the constructor token and the nextGenApiService service rather than
        // nextGenApiEbook.
        nextGenApiService.getHomepageContent(token, createdUrl).enqueue(object :
            BaseCallback<WrapperResponseFilmCategory>() {
            override fun onResponse(
                call: Call<WrapperResponseFilmCategory>,
                response: Response<WrapperResponseFilmCategory>
            ) {
                super.onResponse(call, response)
                // Unsuccessful responses are not passed on to the view or the listener.
                if (response.isSuccessful)
                    view.onGetUpdatedContentSuccess(response.body(), listener)

            }
        })
    }

    /**
     * Rebuilds a wrapper so that the remote and the cache paths hand the view the same type.
     */
    private fun onHomePageSuccess(homepages: List<Homepages>, banners: List<Banner>) {
        val wrapper = WrapperHomepageResponse(homepages, banners)
        view.onHomepagesSuccess(wrapper)
    }

}
