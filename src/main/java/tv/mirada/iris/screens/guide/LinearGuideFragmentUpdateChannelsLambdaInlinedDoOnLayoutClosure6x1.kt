package tv.mirada.iris.screens.guide

import android.view.View

class LinearGuideFragmentUpdateChannelsLambdaInlinedDoOnLayoutClosure6x1(val fragment: LinearGuideFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
        // Removing itself first makes this fire once, on the first layout after the channel
        // update.
        view.removeOnLayoutChangeListener(this)
        // Posted so the scroll runs after the current layout pass has finished.
        view.post(GuideScrollRunnable(fragment))
    }
}
