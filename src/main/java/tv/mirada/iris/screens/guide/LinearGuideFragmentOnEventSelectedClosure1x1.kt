package tv.mirada.iris.screens.guide

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.utils.runWithFragment

internal class LinearGuideFragmentOnEventSelectedClosure1x1(val fragment: LinearGuideFragment, val event: Event) : () -> Unit {
    override fun invoke() {
        // Opens the selected event, run only while the fragment is available.
        runWithFragment(fragment) { fragment.presenter.processTrickPlay(event) }
    }
}
