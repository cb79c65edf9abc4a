/*
 * Callbacks through which ContentScenarioView reports retry taps and state changes.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario

interface ContentScenarioListener {
    fun onRetryClicked()
    /**
     * Called on every state assignment; isContentVisible is true only for NORMAL.
     */
    fun onStateChanged(state: ContentScenarioState, isContentVisible: Boolean)
}
