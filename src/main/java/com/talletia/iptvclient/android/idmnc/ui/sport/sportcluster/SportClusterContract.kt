/*
 * Declares the callbacks the sport cluster presenter uses on its view: toggling the loading state
 * and supplying the category list for the tabs.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportcluster

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

interface SportClusterContract : IViewAuth, BaseViewInterface<Any> {

    fun showProgressbar(isShow: Boolean)

    fun setViewPagerCategory(categories: List<DataClusterCategories>)

}
