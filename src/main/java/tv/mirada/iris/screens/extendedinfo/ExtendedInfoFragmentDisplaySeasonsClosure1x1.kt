/*
 * Forwards a picked content item to the presenter's selectEpisode, together with the
 * season-selection flag fixed at construction, and does nothing when the presenter is null.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.android.androidinterface.model.Content

internal class ExtendedInfoFragmentDisplaySeasonsClosure1x1(
    private val fragment: ExtendedInfoFragment,
    private val isSeasonSelected: Boolean
) : (Content) -> Unit {
    override fun invoke(content: Content) {
        fragment.presenter?.selectEpisode(content, isSeasonSelected)
    }
}
