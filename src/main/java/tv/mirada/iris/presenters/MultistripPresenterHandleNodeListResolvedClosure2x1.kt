/*
 * Rewrites a component once the presenter's node list has resolved. For a multistrip component, it
 * reads the image type of the first cell of the first multistrip node and builds a copy only when
 * that type differs. Every result, including null, is stored in the shared AtomicReference, and
 * the caller gets the original component back whenever no copy was built.
 */
package tv.mirada.iris.presenters

import java.util.concurrent.atomic.AtomicReference
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent

// Copies a multistrip component with the image type of the first resolved cell when the two differ.
internal class MultistripPresenterHandleNodeListResolvedClosure2x1(
    private val resultRef: AtomicReference<ElementsMultistripComponent?>,
    private val presenter: MultistripPresenter<*>
) : (ElementsComponent) -> ElementsComponent {
    override operator fun invoke(component: ElementsComponent): ElementsComponent {
        val resolved = if (component is ElementsMultistripComponent) {
            val nodes = presenter.nodeList?.multistripNodes
            val firstNode = nodes?.firstOrNull()
            val contentList = firstNode?.contentList
            val firstCell = contentList?.firstOrNull()?.cell
            val imageType = firstCell?.imageType
            // takeIf drops an equal type, so no copy is built for it. For example, a component
            // with type A and a cell with type A gives null, while a cell with type B gives a copy
            // with B and every other field kept.
            val multistripComponent = imageType
                ?.takeIf { it != component.imageType }
                ?.let {
                    ElementsMultistripComponent(
                        id = component.id,
                        analyticsRef = component.analyticsRef,
                        listContent = component.listContent,
                        groupTitle = component.groupTitle,
                        imageType = it,
                        linkPosition = component.linkPosition,
                        loadInfo = component.loadInfo,
                        query = component.query
                    )
                }
            multistripComponent
        } else {
            null
        }
        // The reference is written on every call, so a non-multistrip or unchanged component
        // clears any earlier result to null.
        resultRef.set(resolved)
        return resolved ?: component
    }
}
