package tv.mirada.iris.screens.guide

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.utils.runWithFragment
import unnamed.DelayedRetryRunnable

internal class LinearGuideFragmentOnEventSelectedClosure1x1(val fragment: LinearGuideFragment, val event: Event) : () -> Unit {
    override fun invoke() {
        // Wraps the selected event in a retrying action with a count of 3, run only while the
        // fragment is available.
        val action = DelayedRetryRunnable(fragment, event, 3)
        runWithFragment(fragment, action)
    }
}
