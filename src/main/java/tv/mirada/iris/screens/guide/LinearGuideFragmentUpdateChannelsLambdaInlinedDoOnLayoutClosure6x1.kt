/*
 * Waits for the next layout of its view, then posts the guide's first-row scroll once.
 */
package tv.mirada.iris.screens.guide

import android.view.View

class LinearGuideFragmentUpdateChannelsLambdaInlinedDoOnLayoutClosure6x1(val fragment: LinearGuideFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistering first stops later layouts from scrolling again.
        view.removeOnLayoutChangeListener(this)
        view.post(GuideScrollRunnable(fragment))
    }
}
