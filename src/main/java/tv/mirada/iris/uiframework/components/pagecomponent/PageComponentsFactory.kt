/*
 * Maps each page component to a ComponentType and builds the row view for that type. PageAdapter
 * uses the type's ordinal as its view type and the built view as its holder content.
 */
package tv.mirada.iris.uiframework.components.pagecomponent

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import tv.mirada.iris.screens.elements.ComponentViewHandheld

interface PageComponentsFactory {
    fun getComponentType(component: Component): ComponentType

    fun createComponentView(
        componentType: ComponentType,
        parent: ViewGroup,
        lifecycle: Lifecycle,
        viewPool: RecyclerView.RecycledViewPool?
    ): ComponentViewHandheld
}
