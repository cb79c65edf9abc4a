/*
 * Builds a mini player view for a given container id. Every call creates a new
 * MiniPlayerViewHandheld tied to the activity passed in at construction.
 */
package tv.mirada.iris.android.androidcomponents.player

import androidx.fragment.app.FragmentActivity
import tv.mirada.iris.uiframework.view.MiniPlayerViewFactory

class MiniPlayerViewHandheldFactory(private val activity: FragmentActivity): MiniPlayerViewFactory {

    override fun create(containerId: Int): MiniPlayerViewHandheld =
        MiniPlayerViewHandheld(activity, containerId)
}
