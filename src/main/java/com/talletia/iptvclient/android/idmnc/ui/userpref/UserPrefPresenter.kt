/*
 * Loads the full preference catalogue together with the current user's saved interests, marks the
 * entries the user already chose, and sends new selections back to the preference service. Both
 * requests run on the IO scheduler and deliver results on the Android main thread. Their
 * subscriptions share one CompositeDisposable, which onDestroy clears so callbacks stop reaching
 * the view.
 */
package com.talletia.iptvclient.android.idmnc.ui.userpref

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.preferences.UserSession

import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.models.nextgen.preference.UserPreference

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class UserPrefPresenter (
        val token: String,
        val view: UserPrefContract.View,
        val lang: String,
        val userSession: UserSession):
        BasePresenter(view, lang),
        UserPrefContract.Presenter{

    /**
     * Service client built once per presenter and shared by both network methods.
     */
    private val reApiService = NextGenApiServiceGenerator.invoke("https://re.service.example/")
    private val compositeDisposable = CompositeDisposable()


    override fun fetchAllPref(token: String) {
        view.onProgress(true)

        // The user-preference request starts only after the catalogue arrives, and zip pairs the
        // catalogue with the user's response; if either request fails, the error branch runs.
        compositeDisposable.add(
                reApiService.getAllPreference(token)
                        .flatMap { response ->

                            Observable.zip(
                                    Observable.just(response),
                                    reApiService.getUserPreference(token, userSession.userId)
                            ) { allData, userData -> Pair(allData, userData) }
                        }
                        .flatMap { it ->
                            Observable.fromIterable(it.first.data)
                                    .map { data ->
                                        // mark preferences the user has already chosen
                                        if (it.second.interestIds.contains(data.interestId)) {
                                            // Mutates the catalogue item in place; items not in
                                            // interestIds keep whatever flag they already had.
                                            data.isSelectedByUser = true
                                        }
                                        data
                                    }
                        }
                        .toList()
                        .toObservable()
                        .flatMap { element -> Observable.zip(
                                Observable.just(element),
                                Observable.just(element.any { it.isSelectedByUser })
                        ) { allData, isSavedByUser -> Pair(allData, isSavedByUser) }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.onProgress(false)
                                    // data.second is true when at least one item matched, e.g.
                                    // interests [3] against items 1, 2, 3 gives true; an empty
                                    // list gives false.
                                    view.onDataSetFetchSuccess(data.first, data.second)
                                },
                                {
                                    // Progress is hidden before the error is reported, so the
                                    // spinner never stays visible.
                                    view.onProgress(false)
                                    view.onError()
                                })
        )
    }

    override fun postUserSelectedPref(token: String, userPreference: UserPreference) {
        compositeDisposable.add(
                reApiService.postUserPreference(token, userSession.userId, userPreference)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    view.onDataSetPostSuccess(if (data?.status.equals("ok")) true else false)
                                },
                                {
                                    // Any post failure is reported with the fixed code 500 rather
                                    // than the actual status.
                                    view.onFailed(500)
                                })
        )
    }

    override fun onDestroy() {
        // clear disposes the current subscriptions but leaves the container usable, so later fetch
        // or post calls still work.
        compositeDisposable.clear()
    }

}
