/*
 * A horizontal layout manager that sets each monthly billing item's width during RecyclerView's
 * layout-param check, and always accepts the params.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelfCareActivitySetMonthlyBillingLayoutClosure internal constructor(
        private val activity: SelfCareActivity
): LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false){

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // set new width according to your needs
        if (!activity.isTablet){
            // monthlyBillingItem must be non-null or !! throws. On phones, several bills are twice
            // as wide as tall, so height 150 gives 300. A single bill fills the list width.
            lp.width = if (activity.selfCareData?.monthlyBillingItem!!.size > 1){
                2 * lp.height
            }else{
                width
            }
        }else{
            // On tablets, several bills take 49% of the width, truncated, so 1000 gives 490 and
            // two fit side by side.
            lp.width = if (activity.selfCareData?.monthlyBillingItem!!.size > 1){
                (width * 0.49).toInt()
            }else{
                width
            }
        }

        return true
    }

}
