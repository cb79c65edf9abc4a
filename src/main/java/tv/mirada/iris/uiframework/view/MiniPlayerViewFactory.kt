/*
 * Builds a MiniPlayerViewHandheld from a single width value.
 */
package tv.mirada.iris.uiframework.view

import tv.mirada.iris.android.androidcomponents.player.MiniPlayerViewHandheld

interface MiniPlayerViewFactory {
    fun create(width: Int): MiniPlayerViewHandheld
}
