/*
 * Loads cluster categories through a repository and chooses which pager the view shows. The
 * repository is built once in init from the language and a Widevine id. getClusterCategories
 * refills the shared list that getCategoryList hands out, and the progress bar is shown before the
 * request and hidden in the callback.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import com.talletia.iptvclient.android.idmnc.base.BasePresenter
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.repository.CategoryRepository

class HomePagePresenterV2(
    val authSession: AuthSession,
    val token: String,
    val deviceId: String,
    val view: HomePageContractV2.View,
    val lang: String,
    private val userSession: UserSession
) : BasePresenter(view, lang), HomePageContractV2.Presenter {
    private val categoryRepository: CategoryRepository
    /**
     * getCategoryList returns this same instance, so callers see later refills.
     */
    private val mCategoryList: MutableList<DataClusterCategories>

    init {
        val mWideVineId: String = DownloadUtil.getWideVineId()
        categoryRepository = CategoryRepository(lang, mWideVineId)
        mCategoryList = mutableListOf()
    }

    override fun getClusterCategories(token: String) {
        view.showProgressbar(true)
        categoryRepository.getClusterCategories(token) categories@ { response, code, isError ->
            if (isError!! || code == 200) {
                // Clearing first lets repeated calls replace the contents rather than append
                // duplicates.
                mCategoryList.clear()
                mCategoryList.addAll(response!!.data)
                view.setViewPagerCategory()
            } else {
                // In this branch the list keeps whatever it held before.
                view.setViewPagerHomePage()
            }
            view.showProgressbar(false)
        }
    }

    override fun getCategoryList(): MutableList<DataClusterCategories> = mCategoryList

}
