package tv.mirada.iris.screens.tvepg.view

import tv.mirada.iris.android.androidinterface.model.Event

/** Invoked when an event is selected in the guide. */
internal class EPGFragmentEventSelectedClosure(private val fragment: EPGFragment, private val event: Event) : Function0 <Unit> {

    /**
     * Opens the details of the event captured when this selection closure was created.
     */
    override operator fun invoke() {
        fragment.showEventDetails(event)
    }
}
