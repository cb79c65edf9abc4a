/*
 * Builds the home screen for the view: a homepage list from the network, a cached copy, or both.
 * It also handles the screen's one-off requests for playback access, purchases, ratings, the
 * floating button and device status. The remote path fetches the base rows and filters them, then
 * inserts extra rows one stage at a time at fixed or server-given positions, and zips in the
 * banners. Every successful path ends in onHomePageSuccess, which wraps rows and banners for the
 * view. Rx work is collected in one CompositeDisposable that onCleared disposes. The Retrofit and
 * repository calls report straight to the view through callbacks.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import com.google.android.exoplayer2.util.Log
import com.google.gson.Gson
import com.talletia.iptvclient.android.idmnc.adapters.contentadapter.GenericContentAdapter
import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.HomepageDao
import com.talletia.iptvclient.android.idmnc.helpers.billingutil.Purchase
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentFilteringUtils
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.utils.VPlusTracking
import id.cyvobex.network.api.request.BuyProductEpaymentRequest
import id.cyvobex.network.api.request.OneTimeReceipt
import id.cyvobex.network.api.request.RecurringReceipt
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.ResponseBuySpin
import id.cyvobex.network.api.response.ResponseContentPresentation
import id.cyvobex.network.api.response.WrapperHomepageResponse
import id.cyvobex.network.api.response.WrapperResponseCheckContentPrivilege
import id.cyvobex.network.api.response.WrapperResponseDetailFilm
import id.cyvobex.network.api.response.WrapperResponseEpayment
import id.cyvobex.network.api.response.WrapperResponseFilmCategory
import id.cyvobex.network.api.response.WrapperResponsePlayer
import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.base.BaseCallback
import id.cyvobex.network.models.legacy.Banner
import id.cyvobex.network.models.legacy.homepage.Homepage
import id.cyvobex.network.models.legacy.homepage.HomepageTypes
import id.cyvobex.network.models.legacy.homepage.Homepages
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta
import id.cyvobex.network.models.nextgen.fab.ConfigFab
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.CategoryRepository
import id.cyvobex.network.repository.EMoneyRepository
import id.cyvobex.network.repository.PaymentRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for the homepage contract. The token and deviceId given here are used by most
 * requests. The view receives every result and failure. A null dao turns off every cache-based
 * path, because getHomepageFromCache then yields nothing to subscribe to.
 */
class HomepagePresenter(
    val authSession: AuthSession,
    val token: String,
    val deviceId: String,
    val view: HomepageContract.View,
    val lang: String,
    internal val userSession: UserSession,
    private val filteringUtils: ContentFilteringUtils,
    internal val dao: HomepageDao?
) : BasePresenter(view, lang), HomepageContract.Presenter {
    /**
     * Each client is built with the presenter's language and device id, and its base address
     * decides which backend serves the calls made through it below.
     */
    private val reApiService =
        NextGenApiServiceGenerator.createService("https://re.tvapp.example/", lang, deviceId)
    private val quizApiService =
        NextGenApiServiceGenerator.createService("https://voucher.tvapp.example/", lang, deviceId)
    private val euroApiService =
        NextGenApiServiceGenerator.createService("https://selfcare-api.tvapp.example/", lang, deviceId)
    private val nextGenApiLastUpdate =
        NextGenApiServiceGenerator.createService("https://contents.tvapp.example/", lang, deviceId)
    private val apiAdsCarousel =
        NextGenApiServiceGenerator.createService("https://content-tools.tvapp.example/", lang, deviceId)
    private val nextGenApiFab =
        NextGenApiServiceGenerator.createService("https://fab-api.tvapp.example/", lang, deviceId)
    private val nextGenTvodApi =
        NextGenApiServiceGenerator.createService("https://contents.tvapp.example/", lang, deviceId)
    /**
     * Holds every Rx subscription this presenter starts, so onCleared can cancel them together.
     */
    private var disposable = CompositeDisposable()
    /**
     * Built over the same possibly-null dao as the cache reads in this class.
     */
    internal var cacheManagement = CacheManagement(dao)
    /**
     * Status code of the latest homepage response, written inside both homepage pipelines.
     * getFailedApi reports it when the cache also fails, and it is still 0 if no homepage response
     * has arrived yet.
     */
    private var code = 0
    /**
     * Built at construction time from the apiService and token available then; later token changes
     * do not reach it.
     */
    private val ovoProductRepository = EMoneyRepository(apiService, token)
    /**
     * These repositories take the device id from authSession, while the service clients above use
     * the deviceId constructor argument.
     */
    private val categoryRepository = CategoryRepository(lang, authSession.deviceId)
    private val paymentRepository = PaymentRepository(lang, authSession.deviceId)
    private val appRatingRepository = AppRatingRepository(token, lang, authSession.deviceId)
    internal var lastUpdate = ""

    /**
     * get list of homepage data that is not cached
     */
    private fun getHomepageRemote(
        token: String,
        isPayTvUser: Boolean,
        sizeBanner: String,
        context: Context
    ): Observable<WrapperHomepageResponse> {
        // Requests the homepage list and records its status code. Each row goes through the
        // flatMap and filter closures, and the surviving rows are gathered with toList. The list
        // then passes through one zip stage per extra row type, each inserting at most one row,
        // and finally the banners are zipped in. The subscribeOn(computation) near the end applies
        // upstream of it, and because the subscribeOn nearest the source wins, it overrides the io
        // scheduler the callers add.
        return nextGenApiService.getHomepages(
            token,
            isPayTvUser,
            "Yes"
        )
            .flatMap {
                //for onerrorPayTvCode
                code = it.status.code

                // onErrorResumeNext on the per-row stream keeps the rows already emitted and
                // completes quietly. An error while processing one row therefore drops that row
                // and every row after it, and toList still gets a list.
                Observable.fromIterable(it.homepages.toMutableList())
                    .flatMap(HomepagePresenterGetHomepageRemoteClosure1x1(this, token))
                    .filter(HomepagePresenterGetHomepageRemoteClosure1x2(this))
                    .filter(HomepagePresenterGetHomepageRemoteClosure1x3(this))
                    .filter(HomepagePresenterGetHomepageRemoteClosure1x4(this))
                    .filter(HomepagePresenterGetHomepageRemoteClosure1x5(this))
                    .filter(HomepagePresenterGetHomepageRemoteClosure1x6)
                    .onErrorResumeNext(Observable.empty())
            }.toList()
            .toObservable()
            .flatMap { homepages ->
                Observable.zip(
                    getContentPresentation(),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.contentPresentation != null) {
                        // Works on a copy, so the list passed in from the previous stage is never
                        // changed in place.
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)

                        // Rows are inserted in the order the server returns them, so each insert
                        // shifts the rows placed before it whenever its index is lower.
                        for (data in t1.contentPresentation!!) {
                            // Maps the 1-based sorting to a list index, taking one extra step back
                            // for values above 6. For example, sorting 3 gives index 2, sorting 7
                            // gives 5 and sorting 8 gives 6, while sorting 6 also gives 5.
                            val index = if (data.sorting > 6) (data.sorting - 2) else (data.sorting - 1)

                            // for label in presentation
                            val homepage = Homepage()
                            homepage.title = data.label
                            // The presentation type and the single data item in the row's content
                            // list are what mark this as a presentation row rather than a regular
                            // section.
                            homepage.type = HomepageTypes.presentation
                            homepage.isMoreAvailable = false


                            // ArrayList.add(index, …) requires 0 ≤ index ≤ size. If it throws,
                            // onErrorResumeNext ends the stage empty, the whole pipeline completes
                            // with no value, Single.fromObservable then errors, and getData falls
                            // back to the cache.
                            temp.add(
                                index,
                                Homepages(homepage, mutableListOf(data), null, null)
                            )
                        }

                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap { homepages ->
                Observable.zip(
                    getRecommendsContent(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.recommendation != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        // Insertion indices are fixed positions at the moment of insertion. A row
                        // placed here at 7 moves down by one each time a later stage inserts at a
                        // lower index, such as popular TV at 1 or upcoming VOD at 2.
                        temp.add(INDEX_RECOMMENDATION, t1)
                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }
            .flatMap { homepages ->
                Observable.zip(
                    getPopularTV(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.channel != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        // Needs at least one row already in the list; an empty list makes add
                        // throw, which the stage turns into an empty result.
                        temp.add(INDEX_POPULAR_TV, t1)
                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap { homepages ->
                Observable.zip(
                    getCarouselAds(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.adsItem != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)

                        // Premium users never get the ads row. Signed-in non-premium users get it
                        // at INDEX_ADS (4), and visitors get it at INDEX_UPCOMING_VOD (2), where
                        // the upcoming VOD row inserted next then pushes it to 3.
                        if (!authSession.userPremium) {
                            if(!authSession.isVisitorUser)
                                temp.add(INDEX_ADS, t1)
                            else
                                temp.add(INDEX_UPCOMING_VOD, t1)
                        }
                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap { homepages ->
                Observable.zip(
                    getUpcomingVod(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.upcomingResponse != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        // Inserted after the ads row. At the same index it lands above an ads row
                        // placed there for visitors.
                        temp.add(INDEX_UPCOMING_VOD, t1)
                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap { homepages ->
                Observable.zip(
                    getUpcomingChannel(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.upcomingChannel != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        // Index 3 is counted after every earlier insertion, so on an otherwise
                        // equal list this row sits just below upcoming VOD.
                        temp.add(INDEX_UPCOMING_CHANNEL, t1)
                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }
            .flatMap { homepages ->
                Observable.zip(
                    getQuizData(token, userSession.userId),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.quizHomepage != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)

                        // The quiz row is added only when the quiz is both active and still has a
                        // chance for the user. Null in either flag throws, and the stage then ends
                        // empty.
                        if (t1.quizHomepage!!.isActive!! && t1.quizHomepage!!.isHasChance!!) {
                            temp.add(INDEX_QUIZ, t1)
                        }

                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap { homepages ->
                Observable.zip(
                    getEuroEvent(token),
                    Observable.just(homepages)
                ) { t1, t2 ->
                    if (t1.euro != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)

                        // Unlike the other extra rows, the position comes from the response
                        // itself, and it is used directly as the insert index into the list built
                        // so far.
                        val row = t1.euro!!.row!!

                        temp.add(row, t1)

                        temp
                    } else {
                        t2
                    }
                }
                    .onErrorResumeNext(Observable.empty())
            }.flatMap {
                // Pairs the finished row list with the mainhome banners. The closure's result is
                // the WrapperHomepageResponse this method returns. A banner failure ends the
                // stream empty, and the doOnNext and doOnError closures that follow receive the
                // context, this presenter and the request arguments.
                Observable.zip(
                    Observable.just(it),
                    apiService.getBanners(token, sizeBanner, "mainhome"),
                    HomepagePresenterGetHomepageRemoteClosure10x1
                )
                    .onErrorResumeNext(Observable.empty())
            }.doOnNext(HomepagePresenterGetHomepageRemoteClosure11(context, this))
            .subscribeOn(Schedulers.computation())
            .doOnError(HomepagePresenterGetHomepageRemoteClosure12(context, this, sizeBanner, isPayTvUser))
    }

    /**
     * Loads the homepage with its last-watch rows and shows it; a failure is only logged.
     */
    private fun refreshLastWatch(isPayTvUser: Boolean, sizeBanner: String, context: Context) {
        // Adding to the composite ties this request to the presenter's lifetime. An error is
        // logged but not shown, because the caller has already shown the cached homepage.
        disposable.add(
            Single.fromObservable(getLastWatch(token, isPayTvUser, sizeBanner, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ last -> onHomePageSuccess(last.homepages, last.banners) },
                    { e -> e.message?.let { message -> Log.d("errorhome", "message: $message") } })
        )
    }

    /**
     * get list of lastwatch data that is not cached
     */
    private fun getLastWatch(
        token: String,
        isPayTvUser: Boolean,
        sizeBanner: String,
        context: Context
    ): Observable<WrapperHomepageResponse> {
        // Same base request as getHomepageRemote, but it uses three row filters and adds no
        // content-presentation, quiz or event rows. None of its stages resume on error, so any
        // failing step, including a recommendation or banner request that errors, fails the whole
        // stream and reaches the subscriber's error handler.
        return nextGenApiService.getHomepages(
            token, isPayTvUser, "Yes"
        )
            .flatMap {
                //for onerrorPayTvCode
                code = it.status.code

                Observable.fromIterable(it.homepages.toMutableList())
                    .flatMap(HomepagePresenterGetLastWatchClosure1x1(this, token))
                    .filter(HomepagePresenterGetLastWatchClosure1x2(this))
                    .filter(HomepagePresenterGetLastWatchClosure1x3(this))
                    .filter(HomepagePresenterGetLastWatchClosure1x4)

            }.toList()
            .toObservable()
            .flatMap {
                Observable.zip(
                    getRecommendsContent(token),
                    Observable.just(it)
                ) { t1, t2 ->
                    if (t1.recommendation != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        temp.add(INDEX_RECOMMENDATION, t1)
                        temp
                    } else {
                        t2
                    }
                }
            }
            .flatMap {
                Observable.zip(
                    getPopularTV(token),
                    Observable.just(it)
                ) { t1, t2 ->
                    if (t1.channel != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        temp.add(INDEX_POPULAR_TV, t1)
                        temp
                    } else {
                        t2
                    }
                }
            }
            .flatMap {
                Observable.zip(
                    getCarouselAds(token),
                    Observable.just(it)
                ) { t1, t2 ->
                    if (t1.adsItem != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)


                        // Here every non-premium user, visitor or not, gets the ads row at
                        // INDEX_ADS.
                        if (!authSession.userPremium) {
                            temp.add(INDEX_ADS, t1)
                        }
                        temp
                    } else {
                        t2
                    }
                }
            }
            .flatMap {
                Observable.zip(
                    getUpcomingVod(token),
                    Observable.just(it)
                ) { t1, t2 ->
                    if (t1.upcomingResponse != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        temp.add(INDEX_UPCOMING_VOD, t1)
                        temp
                    } else {
                        t2
                    }
                }
            }
            .flatMap {
                Observable.zip(
                    getUpcomingChannel(token),
                    Observable.just(it)
                ) { t1, t2 ->
                    if (t1.upcomingChannel != null) {
                        val temp = ArrayList<Homepages>()
                        temp.addAll(t2)
                        temp.add(INDEX_UPCOMING_CHANNEL, t1)
                        temp
                    } else {
                        t2
                    }
                }
            }.flatMap {
                // Banners are zipped in last, and the closure turns the list and the banners into
                // the WrapperHomepageResponse.
                Observable.zip(
                    Observable.just(it),
                    apiService.getBanners(token, sizeBanner, "mainhome"),
                    HomepagePresenterGetLastWatchClosure7x1
                )
            }
            .subscribeOn(Schedulers.computation())
            .doOnError(HomepagePresenterGetLastWatchClosure8(context, this, sizeBanner, isPayTvUser))
    }


    /**
     * Only asks for the last-update information. The callback closure gets the context, banner
     * size and pay-TV flag, so whatever it triggers next has the arguments that getData needs.
     */
    override fun onGetLastUpdate(
        token: String,
        context: Context,
        sizeBanner: String,
        isPayTvUser: Boolean
    ) {
        nextGenApiLastUpdate.getLastUpdate(token)
            .enqueue(HomepagePresenterOnGetLastUpdateClosure(context, this, sizeBanner, isPayTvUser))
    }

    override fun initCache(sizeBanner: String) {
        // Subscribes only when the DAO exists and offers a data source, so the non-null source
        // that getHomepageFromCache needs is in place. On a cache error the view is told to
        // request a last update.
        if (dao?.getHomepageData() != null) {
            disposable.add(
                Single.fromObservable(getHomepageFromCache())
                    .doOnError(HomepagePresenterInitCacheClosure)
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
    }

    /**
     * Chooses between a full remote reload and a cache-first load, depending on whether a last
     * update was signalled.
     */
    override fun getData(
        token: String,
        isPayTvUser: Boolean,
        sizeBanner: String,
        context: Context,
        isLastUpdate: Boolean?
    ) {
        // A null isLastUpdate is treated like false and takes the cache path.
        if (isLastUpdate == true) {
            disposable.add(
                Single.fromObservable(
                    getHomepageRemote(token, isPayTvUser, sizeBanner, context)
                )
                    .doOnError(HomepagePresenterGetDataClosure)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A remote failure, including an empty result from the resumed stages,
                        // falls back to the cache through getFailedCache.
                        onHomePageSuccess(it.homepages, it.banners)
                    }, {
                        it.message?.let { message -> Log.d("errorhome", "message: $message") }
                        getFailedCache(sizeBanner, isPayTvUser, context)
                    })
            )
        } else {
            // Cache path. It shows the stored homepage at once, while getLastWatch runs in
            // parallel below and usually replaces it with fresher rows.
            disposable.add(
                Single.fromObservable(getHomepageFromCache()).doOnError(HomepagePresenterGetDataClosure4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Resets every row's paging counter, so rows shown from the cache start
                        // paging from the beginning again.
                        it.homepages.forEach { homepages -> homepages.lastPaging = 0 }
                        onHomePageSuccess(it.homepages, it.banners)
                    }, {
                        it.message?.let { message -> Log.d("errorhome", "message: $message") }
                        view.onTriggerBooleanLastUpdate(true, sizeBanner)
                    })
            )

            // Both subscriptions call onHomePageSuccess independently, so the view can receive two
            // homepages, and the one that finishes last is what remains on screen.
            disposable.add(
                Single.fromObservable(
                    getLastWatch(token, isPayTvUser, sizeBanner, context)
                )
                    .doOnError(HomepagePresenterGetDataClosure7)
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
    }

    /**
     * Returns null when there is no DAO or the DAO offers no homepage data. Otherwise the closure
     * maps the stored data to a WrapperHomepageResponse.
     */
    private fun getHomepageFromCache(): Observable<WrapperHomepageResponse>? {
        return dao?.getHomepageData()?.map(HomepagePresenterGetHomepageFromCacheClosure)?.toObservable()
    }

    private fun getRecommendsContent(token: String): Observable<Homepages> {
        // doOnError only observes the failure, and onErrorReturn then replaces it with the
        // closure's value, so the zip in the caller always gets an item. Whether a row is finally
        // inserted depends on the recommendation field checked there.
        return reApiService.getUserRecommendations(token, userSession.userId)
            .doOnError(HomepagePresenterGetRecommendsContentClosure)
            .onErrorReturn(HomepagePresenterGetRecommendsContentClosure2)
            .map {
                Homepages(
                    Homepage().also { homepage ->
                        homepage.title = if (lang == "id") it.data?.title?.id else it.data?.title?.en
                        homepage.type = HomepageTypes.recommendation
                        homepage.isMoreAvailable = false
                    },
                    null,
                    null,
                    null,
                    recommendation = it.data
                )
            }
    }

    private fun getPopularTV(token: String): Observable<Homepages> {
        // Same error handling as getRecommendsContent. The response data is stored as the row's
        // channel, which the caller checks before inserting.
        return reApiService.getTVChannel(token, userSession.userId)
            .doOnError(HomepagePresenterGetPopularTVClosure)
            .onErrorReturn(HomepagePresenterGetPopularTVClosure2)
            .map {
                Homepages(
                    Homepage().also { homepage ->
                        homepage.title = if (lang == "id") it.data?.title?.id else it.data?.title?.en
                        homepage.type = HomepageTypes.channel
                        homepage.isMoreAvailable = false
                    },
                    null,
                    null,
                    null,
                    channel = it.data
                )
            }
    }

    private fun getTvod(token: String): Observable<Homepages> {
        // Builds a tvod row, taking the localized title from the response meta and keeping the
        // whole response in the row's tvod field.
        return nextGenTvodApi.getTvodList(token)
            .doOnError(HomepagePresenterGetTvodClosure)
            .onErrorReturn(HomepagePresenterGetTvodClosure2)
            .map {
                Homepages(
                    Homepage().also { homepage ->
                        homepage.title = if (lang == "id") it.meta?.title?.id else it.meta?.title?.en
                        homepage.type = HomepageTypes.tvod
                        homepage.isMoreAvailable = false
                    },
                    null,
                    null,
                    null,
                    channel = null,
                    tvod = it
                )
            }
    }

    private fun getUpcomingVod(token: String): Observable<Homepages> {
        // The row is typed channel, but its content sits in upcomingResponse with channel left
        // null, and the caller checks that field to decide insertion.
        return nextGenApiService.getUpcomingVod(token)
            .doOnError(HomepagePresenterGetUpcomingVodClosure)
            .onErrorReturn(HomepagePresenterGetUpcomingVodClosure2)
            .map {
                Homepages(
                    Homepage().also { homepage ->
                        homepage.title = if (lang == "id") it.meta?.title?.id else it.meta?.title?.en
                        homepage.type = HomepageTypes.channel
                        homepage.isMoreAvailable = false
                    },
                    null,
                    null,
                    null,
                    channel = null,
                    upcomingResponse = it
                )
            }
    }

    private fun getUpcomingChannel(token: String): Observable<Homepages> {
        // Same pattern as getUpcomingVod, with the response stored in upcomingChannel.
        return nextGenApiService.getUpcomingChannel(token)
            .doOnError(HomepagePresenterGetUpcomingChannelClosure)
            .onErrorReturn(HomepagePresenterGetUpcomingChannelClosure2)
            .map {
                Homepages(
                    Homepage().also { homepage ->
                        homepage.title = if (lang == "id") it.meta?.title?.id else it.meta?.title?.en
                        homepage.type = HomepageTypes.channel
                        homepage.isMoreAvailable = false
                    },
                    null,
                    null,
                    null,
                    channel = null,
                    upcomingChannel = it
                )
            }
    }

    private fun getCarouselAds(token: String): Observable<Homepages> {
        // The error fallback and the mapping to a Homepages row are both closures. The caller
        // inserts the result only when its adsItem is non-null.
        return apiAdsCarousel.getCarouselAds(token)
            .doOnError(HomepagePresenterGetCarouselAdsClosure)
            .onErrorReturn(HomepagePresenterGetCarouselAdsClosure2)
            .map(HomepagePresenterGetCarouselAdsClosure3)
    }


    private fun getQuizData(token: String, userId: String): Observable<Homepages> {
        // Produces a row whose quizHomepage field carries the active and chance flags that the
        // caller checks before inserting.
        return quizApiService.getQuizData(token, userId)
            .doOnError(HomepagePresenterGetQuizDataClosure)
            .onErrorReturn(HomepagePresenterGetQuizDataClosure2)
            .map(HomepagePresenterGetQuizDataClosure3)
    }

    private fun getEuroEvent(token: String): Observable<Homepages> {
        // The resulting row carries the event data, including the row position the caller uses as
        // its insert index.
        return euroApiService.getUeroEvent(token)
            .doOnError(HomepagePresenterGetEuroEventClosure)
            .onErrorReturn(HomepagePresenterGetEuroEventClosure2)
            .map(HomepagePresenterGetEuroEventClosure3)
    }


    /**
     * Cancels only the Rx subscriptions collected in the composite. The Retrofit calls enqueued by
     * the other methods are not tracked here and still deliver to the view. After this call, any
     * later add to the same composite is disposed immediately.
     */
    override fun onCleared() {
        disposable.dispose()
    }

    /**
     * The id and content_core_id go to the privilege check, and type is only passed back to the
     * view on success. A null body produces no callback at all.
     */
    override fun getContentPrivilege(id: String, type: String, content_core_id: String) {
        val call = apiService.checkContentPrivilage(token, id, content_core_id)
        call?.enqueue(object : BaseCallback<WrapperResponseCheckContentPrivilege>() {
            override fun onResponse(
                call: Call<WrapperResponseCheckContentPrivilege>,
                response: Response<WrapperResponseCheckContentPrivilege>
            ) {
                super.onResponse(call, response)

                val responseBody = response.body()
                if (responseBody != null) {
                    // The server's status flag, not the HTTP code, decides allowed versus denied.
                    // The status code is sent to the view as a string.
                    if (responseBody.status.isSuccessful) {
                        view.onContentPrivilegeAllowed(content_core_id, type)
                    } else {
                        view.onContentPrivilegeDisAllowed(
                            responseBody.status.messageClient,
                            responseBody.status.code.toString()
                        )
                    }
                }
            }
        })
    }

    /**
     * Nullable because the service call may return no observable. On error the closure's fallback
     * is mapped like a normal response, and the caller then checks contentPresentation for null.
     */
    private fun getContentPresentation(): Observable<ResponseContentPresentation>? {
        return apiService.getContentPresentation(token)
            ?.doOnError(HomepagePresenterGetContentPresentationClosure)
            ?.onErrorReturn(HomepagePresenterGetContentPresentationClosure2)
            ?.map(HomepagePresenterGetContentPresentationClosure3)
    }

    override fun loadProductOvo() {
        // A null wrapper is reported with an empty message and a fixed code of 404, whatever the
        // real cause was.
        ovoProductRepository.getProduct("ovo") { wrapperResponse ->
            if (wrapperResponse != null) {
                view.onLoadProductSuccess(wrapperResponse.product)
            } else {
                view.onLoadProductFailed("", 404)
            }
        }
    }

    override fun loadProductSpin() {
        // Same as loadProductOvo, with "spin" as the product key.
        ovoProductRepository.getProduct("spin") { wrapperResponse ->
            if (wrapperResponse != null) {
                view.onLoadProductSuccess(wrapperResponse.product)
            } else {
                view.onLoadProductFailed("", 404)
            }
        }
    }

    override fun buyProduct(productId: Int) {
        val request = BuyProductEpaymentRequest(productId)
        // The request is sent as a JSON body built with Gson from the product id, using a UTF-8
        // JSON media type.
        val requestBody = Gson().toJson(request)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val call = apiService.buyEpayment(token, requestBody)

        call?.enqueue(object : BaseCallback<WrapperResponseEpayment?>() {
            override fun onResponse(
                call: Call<WrapperResponseEpayment?>,
                response: Response<WrapperResponseEpayment?>
            ) {
                super.onResponse(call, response)

                // With a body, the status flag decides success or failure and the failure carries
                // the server's status code. With no body, the failure carries the HTTP code and an
                // empty message.
                if (response.body() != null) {
                    if (response.body()!!.status.isSuccessful) {
                        view.onBuyProductSuccess(response.body()!!.data)
                    } else {
                        view.onBuyProductFailed(
                            response.body()!!.status.messageClient,
                            response.body()!!.status.code
                        )
                    }
                } else {
                    view.onBuyProductFailed("", response.code())
                }
            }
        })
    }

    override fun onGooglePayBuy(
        token: String,
        purchase: Purchase
    ) {
        // Turns the billing purchase into a one-time receipt, with the purchase time sent as a
        // string, and marks it as a non-game, non-diamond purchase with zero ids.
        paymentRepository.buyGooglePay(
            token,
            OneTimeReceipt(
                purchase.sku,
                purchase.orderId,
                purchase.purchaseState,
                purchase.packageName,
                purchase.purchaseTime.toString(),
                purchase.token
            ),
            isGames = false,
            isDiamond = false,
            gamesId = "0",
            contentCoreId = 0,
            listener = { wrapper: BaseResponse<ResponseBuySpin, NoMeta>?, v: String?, code: Int? ->
                if (wrapper != null) {
                    // With a wrapper, its success flag decides the outcome. Without one, the code
                    // passed to the listener is forwarded and must be non-null.
                    if (wrapper.success)
                        view.onBuyGooglePaySuccess(purchase, wrapper.message.orEmpty())
                    else
                        view.onBuyGooglePayFailed(wrapper.message.orEmpty(), wrapper.code)
                } else {
                    view.onBuyGooglePayFailed("", code!!)
                }
            }
        )
    }

    override fun onGooglePayRecurringBuy(
        token: String,
        purchase: Purchase
    ) {
        // Same flow as onGooglePayBuy, but it sends a recurring receipt through the recurring
        // endpoint and has no diamond flag.
        paymentRepository.buyGoogleRecurringPay(
            token,
            RecurringReceipt(
                purchase.sku,
                purchase.orderId,
                purchase.purchaseState,
                purchase.packageName,
                purchase.purchaseTime.toString(),
                purchase.token
            ),
            isGames = false,
            gamesId = "0",
            contentCoreId = 0,
            listener = { wrapper: BaseResponse<ResponseBuySpin, NoMeta>?, v: String?, code: Int? ->
                if (wrapper != null) {
                    if (wrapper.success)
                        view.onBuyGooglePaySuccess(purchase, wrapper.message.orEmpty())
                    else
                        view.onBuyGooglePayFailed(wrapper.message.orEmpty(), wrapper.code)
                } else {
                    view.onBuyGooglePayFailed("", code!!)
                }
            }
        )
    }

    override fun getShowRatingStatus() {
        // Requires isSuccess to be non-null. A success with a null response, or a failure with a
        // null code, produces no view callback.
        appRatingRepository.showRating { responseShowRating, code, isSuccess ->
            if (isSuccess!!) {
                responseShowRating?.let {
                    view.onGetShowRatingSuccess(it)
                }
            } else {
                code?.let {
                    view.onGetShowRatingFailed(it, "")
                }
            }
        }
    }

    override fun saveRating(star: Int, comment: String) {
        val requestServiceRating = SaveRatingRequest(star, comment)
        // On success the wrapper must be non-null, and on failure the code must be non-null,
        // because both are unwrapped with !!.
        appRatingRepository.saveRating(
            saveRatingRequest = requestServiceRating,
            listener = { wrapper, code, isSuccess ->
                if (isSuccess!!) view.onSaveRatingSuccess(wrapper!!)
                else view.onSaveRatingFailed(code!!, "")
            })
    }

    /**
     * Fallback after a failed remote load. It shows the cached homepage and then refreshes the
     * last-watch rows on top of it. If the cache also fails, the view is asked to retry through a
     * last update.
     */
    override fun getFailedCache(sizeBanner: String, isPayTvUser: Boolean, context: Context) {
        disposable.add(
            Single.fromObservable(getHomepageFromCache())
                .doOnError(HomepagePresenterGetFailedCacheClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onHomePageSuccess(it.homepages, it.banners)
                    refreshLastWatch(isPayTvUser, sizeBanner, context)
                }, {
                    it.message?.let { message -> Log.d("errorhome", "message: $message") }
                    view.onTriggerBooleanLastUpdate(true, sizeBanner)
                })
        )
    }

    /**
     * Same as getFailedCache, except that when the cache fails too the view gets a homepage
     * failure with the last stored status code.
     */
    override fun getFailedApi(sizeBanner: String, isPayTvUser: Boolean, context: Context) {
        disposable.add(
            Single.fromObservable(getHomepageFromCache()).doOnError(HomepagePresenterGetFailedApiClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onHomePageSuccess(it.homepages, it.banners)
                    refreshLastWatch(isPayTvUser, sizeBanner, context)
                }, {
                    it.message?.let { message -> Log.d("errorhome", "message: $message") }
                    view.onHomepagesFailed(it.message.orEmpty(), code)
                })

        )
    }

    override fun getUpdatedContent(
        createdUrl: String,
        listener: GenericContentAdapter.OnUpdateChange
    ) {
        // Loads one section's content from the given URL. Only a successful HTTP response reaches
        // the view, with a body that may be null and the adapter listener that needs the update.
        nextGenApiService.getHomepageContent(token, createdUrl)
            .apply {
                enqueue(object : BaseCallback<WrapperResponseFilmCategory?>() {
                    override fun onResponse(
                        call: Call<WrapperResponseFilmCategory?>,
                        response: Response<WrapperResponseFilmCategory?>
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful)
                            view.onGetUpdatedContentSuccess(response.body(), listener)
                    }
                })
            }
    }

    override fun getFabConfig(userType: String) {
        nextGenApiFab.getFabConfig()
            .apply {
                // Uses a plain Callback rather than BaseCallback, so network failures are handled
                // here and reported as "Fail" with code 500.
                enqueue(object : Callback<BaseResponse<ConfigFab, NoMeta>> {
                    override fun onResponse(
                        call: Call<BaseResponse<ConfigFab, NoMeta>>,
                        response: Response<BaseResponse<ConfigFab, NoMeta>>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body() != null) {
                                // A successful response must carry non-null data, because it is
                                // unwrapped with !!.
                                view.onGetFabSuccess(response.body()!!.data!!)
                            } else {
                                view.onGetFabFailed(response.message(), response.code())
                            }
                        } else {
                            view.onGetFabFailed(response.message(), response.code())
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse<ConfigFab, NoMeta>>, t: Throwable) {
                        view.onGetFabFailed("Fail", 500)
                    }
                })
            }
    }

    override fun getPlayer(id: String) {
        // Asks for the homepage player of the given id. A successful HTTP response is then judged
        // by the body's status flag, and an error response by the JSON parsed from its error body.
        nextGenApiEntitlement.getPlayerHomepage(token, id, 1)
            .apply {
                enqueue(object : BaseCallback<WrapperResponsePlayer?>() {
                    override fun onResponse(
                        call: Call<WrapperResponsePlayer?>,
                        response: Response<WrapperResponsePlayer?>
                    ) {
                        super.onResponse(call, response)
                        if (response.isSuccessful) {
                            // The body is assumed present whenever the HTTP status is successful.
                            val responseBody = response.body()!!
                            if (responseBody.status.isSuccessful) {
                                view.getPlayerSuccess(responseBody.player)
                            } else {
                                view.getPlayerFailed(responseBody.status.messageClient, responseBody.status.code,null)
                            }
                        } else {
                            // The error body is expected to be JSON with message and code. When
                            // limited_viewing is present, the whole JSON object is passed to the
                            // view. On a parse failure the view gets the HTTP message and code.
                            try {
                                val error = response.errorBody()!!.string()
                                val err = JSONObject(error)
                                if (err.has("limited_viewing")) {
                                    view.getPlayerFailed(err.getString("message"), err.getString("code").toInt(), err)
                                } else {
                                    view.getPlayerFailed(err.getString("message"), err.getString("code").toInt(),null)
                                }
                            } catch (ignored: Exception) {
                                view.getPlayerFailed(response.message(), response.code(), null)
                            }
                        }
                    }
                })
            }
    }

    override fun getContentCorePlayer(id: String) {
        // Requests the content-core player. Success hands the view only the contentCoreId from the
        // player config.
        val apiCall = nextGenApiEntitlement.getPlayerContentCore(
            token,
            id,
            1,
            "1"
        )

        apiCall?.enqueue(object : BaseCallback<WrapperResponsePlayer?>() {
            override fun onResponse(
                call: Call<WrapperResponsePlayer?>,
                response: Response<WrapperResponsePlayer?>
            ) {
                super.onResponse(call, response)
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        if (responseBody.status.isSuccessful) {
                            // If reading the player config fails, the details are sent as a
                            // tracking event before the view is told of the failure, using the
                            // status message and code.
                            try {
                                view.onGetContentPlayerSuccess(responseBody.player.config.contentCoreId)
                            } catch (exception: Exception) {
                                VPlusTracking.sendCustom("""
                                        {
                                            pos: 1095,
                                            id: $id,
                                            userId: ${userSession.userId}
                                            message: ${responseBody.message},
                                            code: ${responseBody.code}
                                        }
                                        """, "TRACE_NULL_CONFIG_HOMEPAGE_PRESENTER", authSession.deviceId)
                                view.onGetContentPlayerFailed(responseBody.status.messageClient, responseBody.status.code,null)
                            }
                        } else {
                            view.onGetContentPlayerFailed(responseBody.status.messageClient, responseBody.status.code,null)
                        }
                    }
                } else {
                    // An error body with limited_viewing passes the whole JSON object to the view.
                    // If the error body cannot be read or parsed, the error is only logged and the
                    // view gets no callback.
                    try {
                        val error = response.errorBody()!!.string()
                        val err = JSONObject(error)
                        if (err.has("limited_viewing")) {
                            view.onGetContentPlayerFailed(err.getString("message"), err.getString("code").toInt(), err)
                        } else {
                            view.onGetContentPlayerFailed(err.getString("message"), err.getString("code").toInt(),null)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        Log.e("HOMEPAGE PRESENTER", exception.message.toString())
                    }

                }

            }
        })
    }

    override fun getDataMovie(id: String) {
        // Fetches film details. When the server reports failure, "Content " is put in front of its
        // message, and an unsuccessful HTTP response is reported with an empty message and the
        // HTTP code.
        val call = apiService.getDetailFilm(token, id)
        call?.enqueue(object : BaseCallback<WrapperResponseDetailFilm?>() {
            override fun onResponse(
                call: Call<WrapperResponseDetailFilm?>,
                response: Response<WrapperResponseDetailFilm?>
            ) {
                super.onResponse(call, response)

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        if (body.status.isSuccessful) {
                            view.onGetMovieSuccess(body.film)
                        } else {
                            view.onGetMovieFailed(
                                "Content " + body.status.messageClient,
                                body.status.code
                            )
                        }
                    }
                } else {
                    view.onGetMovieFailed("", response.code())
                }
            }
        })
    }

    override fun getCheckStatus(deviceModel: String) {
        // Uses the token from authSession rather than the constructor token. A successful check
        // produces no callback. Only HTTP errors below 500 reach the view, while server errors and
        // network failures are ignored.
        val call = nextGenApiDevice.getCheckDeviceStatus(authSession.token, deviceId, deviceModel)

        call?.enqueue(object : BaseCallback<WrapperResponseStatus?>() {
            override fun onResponse(
                call: Call<WrapperResponseStatus?>,
                response: Response<WrapperResponseStatus?>,
            ) {
                super.onResponse(call, response)
                if (!response.isSuccessful) {
                    if (response.code() < 500)
                        view.failLoaded(response.message().toString(), response.code())
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus?>, t: Throwable) {}
        })
    }

    /**
     * Single exit for every homepage path. It wraps rows and banners in one response for the view.
     */
    private fun onHomePageSuccess(homepages: List<Homepages>, banners: List<Banner>) {
        val response = WrapperHomepageResponse(
            homepages,
            banners
        )

        view.onHomepagesSuccess(response)
    }

    override fun getOtpKvision() {

    }

    /**
     * Insert positions for the extra homepage rows. Each is applied to the list as it stands at
     * that stage, so later inserts at lower positions push earlier ones down.
     */
    companion object {
        private const val INDEX_POPULAR_TV: Int = 1
        private const val INDEX_UPCOMING_VOD: Int = 2
        private const val INDEX_UPCOMING_CHANNEL: Int = 3
        private const val INDEX_ADS: Int = 4
        private const val INDEX_QUIZ: Int = 5
        private const val INDEX_RECOMMENDATION: Int = 7
    }
}
