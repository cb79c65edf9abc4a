/*
 * A vertical LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView
 * using it never scrolls itself.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class HomepageFragmentLinearLayoutManagerClosure internal constructor(activity: FragmentActivity) :
    LinearLayoutManager(activity) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
