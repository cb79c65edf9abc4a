/*
 * Declares a single method that returns a list of Android views.
 */
package tv.mirada.iris.android.player.adverts

import android.view.View

interface FriendlyObstructionViewProvider {
    fun getObstructionViews(): List<View>
}
