/*
 * Feeds pages to a ViewPager from two parallel lists: fragments give the pages and their count,
 * and product entries give the tab titles at the same position. addFragmentUpgradeSub is the only
 * method that fills them, and it refreshes the pager after each add.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import id.cyvobex.network.models.nextgen.productsubscription.ProductList

import java.util.ArrayList

class UpgradeFragmentStateAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    val mFragmentList: MutableList<Fragment> = ArrayList()
    val mCategoryList: MutableList<ProductList> = ArrayList()

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles are read by page index, so mCategoryList needs at least as many entries as
        // mFragmentList.
        return mCategoryList[position].title
    }

    fun addFragmentUpgradeSub(fragment: Fragment, product: List<ProductList>) {
        mFragmentList.add(fragment)
        mCategoryList.addAll(product)
        notifyDataSetChanged()
    }
}
