/*
 * Describes one avatar image choice; only isSelected can change after construction.
 */
package tv.mirada.iris.android.androidinterface.model.profiles

import tv.mirada.iris.android.androidinterface.model.URLImageLocator

data class Avatar(
        val id: String,
        val imageLocator: URLImageLocator,
        var isSelected: Boolean)
