package tv.mirada.iris.presenters.filter

import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.domain.GetElementsSectionUseCase
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * This filter hides the nodes that contains a card that points to an Elements internal
 * application that is not in the supported list, or to a supported one that has no
 * section defined in Elements.
 */
class SupportedInternalApplicationsFilter(
    private val supportedApplications: Collection<String>,
    private val sectionUseCase: GetElementsSectionUseCase
) :
    ElementsNodeFilter {

    /**
     * Nodes with no select action, or with a non-APP action, are always shown.
     */
    override fun accepts(node: ElementsNode): Boolean {
        val selectAction = node.cell.select ?: return true
        return when (selectAction.type) {
            ElementsSelectAction.Type.APP -> {
                val appReference = selectAction.appReference
                // An APP action with a package id or URL is shown as is; otherwise its reference
                // must be supported, match a section type name exactly, and have a section found.
                selectAction.packageId != null || selectAction.url != null || (
                        appReference != null && appReference in supportedApplications &&
                                ElementsSection.Type.values().firstOrNull { it.name == appReference }
                                    ?.let { sectionUseCase.findSection(it) } != null
                        )
            }
            else -> true
        }
    }
}
