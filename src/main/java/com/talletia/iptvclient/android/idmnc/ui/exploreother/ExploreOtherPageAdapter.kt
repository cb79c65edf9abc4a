/*
 * Supplies the explore screen's pages. Position 0 maps to the magazine page and any other position
 * to the other-apps page, and titles are chosen the same way. Because getCount returns two, only
 * positions 0 and 1 are requested.
 */
package com.talletia.iptvclient.android.idmnc.ui.exploreother

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.ui.exploreother.otherapps.OtherAppsFragment
import com.talletia.iptvclient.android.idmnc.ui.magazine.MagazineFragment

class ExploreOtherPageAdapter(val context: Context, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        if (position == 0) {
            return context.getString(R.string.magazine)
        }
        return context.getString(R.string.title_other_apps)
    }

    /**
     * Each call builds a new fragment; the state pager adapter calls this only when it needs to
     * create a page.
     */
    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return MagazineFragment()
        }
        return OtherAppsFragment()
    }

    override fun getCount(): Int {
        return 2
    }
}
