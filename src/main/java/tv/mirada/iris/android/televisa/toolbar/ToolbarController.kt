/*
 * Declares the setters a toolbar exposes for visibility, bounds, opacity, enabled state and title.
 */
package tv.mirada.iris.android.televisa.toolbar

import android.graphics.Rect

interface ToolbarController {

    fun setVisible(isVisible: Boolean)

    fun setBounds(bounds: Rect)

    fun setAlpha(alpha: Float)

    fun setEnabled(isEnabled: Boolean)

    fun setTitle(title: String?)
}
