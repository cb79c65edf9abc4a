package com.talletia.iptvclient.android.idmnc.ui.ebook

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

// Vertical scrolling is left to the enclosing scroll container.
class EbookFragmentLinearLayoutManagerClosure internal constructor(activity : FragmentActivity) : LinearLayoutManager(activity) {
    /**
     * Returning false stops this list from scrolling by itself inside its parent.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
