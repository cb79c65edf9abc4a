/*
 * Backs a home screen pager in which position 0 is a home page and each later position p shows a
 * category list built from mCategoryList[p - 1]. Callers fill it through addFragmentHome and
 * addFragmentCategory, which append to the shared lists and refresh the pager. getCount, getItem
 * and getPageTitle all read those lists. Construction reads the remote config flag "is_new_home"
 * once, and that flag, together with homepageType, decides which home page class getItem builds at
 * position 0.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryListFragment
import com.talletia.iptvclient.android.idmnc.ui.home.HomepageFragment
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentFragment
import com.talletia.iptvclient.android.idmnc.ui.sport.sportpage.SportFragment

import id.cyvobex.network.models.cluster.ClusterCategory

import java.util.ArrayList

class HomePageFragmentStateAdapter constructor(
    fm: FragmentManager,
    val context: Context,
    val homepageType: String,
    private val retryCallback: () -> Unit = {}
) : FragmentStatePagerAdapter(fm) {
    val mFragmentList: MutableList<Fragment> = ArrayList()
    val mFragmentTitleList: MutableList<String> = ArrayList()
    // Indices here are one behind pager positions because position 0 is the home page, so position
    // 3 reads entry 2.
    val mCategoryList: MutableList<ClusterCategory> = ArrayList()

    val remoteConfigHelper by lazy { RemoteConfigHelper() }
    var isNewHomepage = false

    init {
        remoteConfigHelper.initRemoteConfig(context)
        // Read once at construction, so later remote config changes do not affect this adapter.
        isNewHomepage = remoteConfigHelper.getBooleanConfig("is_new_home")
    }

    override fun getCount(): Int {
        // Each add call adds one page, even when addFragmentCategory brings several categories.
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        // A null entry gets a category page built from the shifted category index, and that page
        // is stored back in the list.
        return if (mFragmentList[position] == null) {
            CategoryListFragment.newInstance(
                mCategoryList[position - 1].id.toString(),
                mCategoryList[position - 1].urlApi, mCategoryList[position - 1].title, homepageType
            ).also {
                // Cache the created category page in place of the missing entry
                mFragmentList[position] = it
            }
        } else {
            // A non-null entry is not returned; a new fragment is built on every call.
            return if (position == 0) {
                when {
                    // The sport cluster check comes before the new-homepage flag, so the sport
                    // page wins when both hold.
                    homepageType == "cluster_sport" -> {
                        SportFragment().apply {
                            setOnRetryCallback {
                                retryCallback()
                            }
                        }
                    }
                    isNewHomepage -> {
                        HomeContentFragment().apply {
                            setOnRefreshCallback {
                                retryCallback()
                            }
                        }
                    }
                    else -> {
                        HomepageFragment()
                    }
                }
            } else {
                CategoryListFragment.newInstance(
                    mCategoryList[position - 1].id.toString(),
                    mCategoryList[position - 1].urlApi, mCategoryList[position - 1].title, homepageType
                )
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            // The home title comes from the title list; later titles come from the category
            // objects.
            mFragmentTitleList[position]
        } else {
            mCategoryList[position - 1].title
        }

    }

    // Call this first so the home page lands at position 0, the only position whose title comes
    // from mFragmentTitleList.
    fun addFragmentHome(fragment: Fragment, title: String) {
        this.mFragmentList.add(fragment)
        this.mFragmentTitleList.add(title)
        notifyDataSetChanged()
    }

    fun addFragmentCategory(fragment: Fragment, category: List<ClusterCategory>) {
        this.mFragmentList.add(fragment)
        this.mCategoryList.addAll(category)
        notifyDataSetChanged()
    }
}
