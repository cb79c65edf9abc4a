/*
 * A horizontal layout manager that resets each add-on item's width whenever RecyclerView checks
 * its layout params, and always accepts them.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelfCareActivitySetAddOnsLayoutClosure internal constructor(
        private val activity: SelfCareActivity
): LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false){

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // set new width according to your needs
        if (!activity.isTablet){
            // selfCareData must be set or !! throws. On phones, several add-ons are three times as
            // wide as tall, so height 100 gives 300. A single add-on takes 48% of the list, so
            // 1000 gives 480.
            if (activity.selfCareData!!.addOns.size>1){
                lp.width = 3 * lp.height
            }else{
                lp.width = (width * 0.48).toInt()
            }
        }else{
            lp.width = width
        }
        return true
    }

}
