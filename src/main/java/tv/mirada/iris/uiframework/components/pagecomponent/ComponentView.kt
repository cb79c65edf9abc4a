/*
 * Contract for a view that shows one Component: it is bound with saved Parcelable state and a
 * position, and can later save state, reset, refresh or scroll.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import android.graphics.Rect
import android.os.Parcelable

interface ComponentView {

    fun bindComponent(component: Component, state: Parcelable?, position : Int)

    fun showMenu(menuComponent: MenuComponent)

    fun saveState() : Parcelable?

    fun reset()

    fun refresh()

    fun scrollToFocus(parentRect: Rect, parentScroll: Int)
}
