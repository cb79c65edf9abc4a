/*
 * A horizontal layout manager that sets each banner item's width while RecyclerView checks its
 * layout params, and always accepts them.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelfCareActivitySetBannerListClosure internal constructor(
        private val activity: SelfCareActivity
): LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false){

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // set new width according to your needs
        if (!activity.isTablet){
            // When there is more than one banner, each item is 20 pixels narrower than the list on
            // phones (1080 gives 1060) and 40 pixels narrower on tablets. A single banner fills
            // the full width.
            lp.width = if (activity.selfCareData!!.bannerList.size > 1){
                width-20
            }else{
                width
            }
        }else{
            lp.width = if (activity.selfCareData!!.bannerList.size > 1){
                width-40
            }else{
                width
            }
        }

        return true
    }

}
