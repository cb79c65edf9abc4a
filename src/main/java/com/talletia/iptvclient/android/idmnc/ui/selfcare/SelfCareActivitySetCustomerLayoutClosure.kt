/*
 * A horizontal layout manager that sizes each FAQ item's width during RecyclerView's layout-param
 * check, and always accepts the params.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SelfCareActivitySetCustomerLayoutClosure internal constructor(
        private val activity: SelfCareActivity
): LinearLayoutManager(activity, LinearLayout.HORIZONTAL, false){

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // set new width according to your needs
        if (!activity.isTablet){
            // Both lp and faqList must be non-null or !! throws. On phones, several entries get
            // 49% of the width, truncated, so 1000 gives 490. A single entry fills the width.
            lp!!.width = if (activity.selfCareData?.faqList!!.size > 1){
                (width * 0.49).toInt()
            }else{
                width
            }
        }else{
            // On tablets the width is always half, whatever the number of entries.
            lp!!.width = (width * 0.5).toInt()
        }
        return true
    }

}
