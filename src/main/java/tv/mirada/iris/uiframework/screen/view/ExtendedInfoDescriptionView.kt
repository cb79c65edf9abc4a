/*
 * Declares a FrameLayout subclass with a protected constructor and a description text setter.
 */
package tv.mirada.iris.uiframework.screen.view

import android.widget.FrameLayout

class ExtendedInfoDescriptionView protected constructor() : FrameLayout(null) {
    fun setDescriptionText(text: String?) {
        throw NullPointerException()
    }

}
