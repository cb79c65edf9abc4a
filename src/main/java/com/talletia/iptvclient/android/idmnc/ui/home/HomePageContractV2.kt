/*
 * Sets out the home page contract between view and presenter. The presenter loads cluster
 * categories with a token and returns them as a mutable list. The view shows or hides progress,
 * sets up the category and home-page pagers, or reports failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface HomePageContractV2 {

    interface View : IViewAuth, BaseViewInterface<Any> {
        fun setViewPagerCategory()
        fun showProgressbar(isShow: Boolean)
        fun onHomePageFailed()
        fun setViewPagerHomePage()
    }

    interface Presenter : IPresenterAuth {
        fun getClusterCategories(token: String)
        fun getCategoryList(): MutableList<DataClusterCategories>
    }

}
