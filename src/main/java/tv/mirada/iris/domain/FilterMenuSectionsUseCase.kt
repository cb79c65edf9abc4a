/*
 * Narrows a menu's section list with lazy sequence filters that keep input order. Subscription
 * sections are dropped when impulse subscriptions are off. One of the RENTALS or MYSTUFF app
 * sections is dropped, depending on PVR availability. App sections stay only when their app
 * reference names a type from the constructor's set.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

class FilterMenuSectionsUseCase(
    private val userFeatures: UserFeaturesUseCase,
    private val hasPvr: HasPvrUseCase,
    unusedSections: Set<ElementsSection.Type>,
) {
    private val typeNames: ArrayList<String> = unusedSections.mapTo(ArrayList()) { it.name }

    fun filterSections(sections: List<ElementsSection>): List<ElementsSection> {
        return sections.asSequence()
            .let {
                if (userFeatures.isImpulseSubscriptionEnabled().not()) {
                    it.filter { section -> section.select?.appReference != "SUBSCRIPTION" }
                } else {
                    it
                }
            }.run {
                val getAppsFromBackend = "RENTALS"
                val getAppsFromStatic = "MYSTUFF"

                // With no PVR in the device repository and no nPVR, MYSTUFF is hidden; otherwise
                // RENTALS is, so exactly one of the two references is removed.
                val hiddenApp = if (AndroidIrisInterface.getDeviceRepository().getPvr() == null && userFeatures.isNpvrAvailable().not()) {
                    getAppsFromStatic
                } else {
                    getAppsFromBackend
                }

                filterNot { it.select?.appReference == hiddenApp }
            }
            .filterNot {
                // Sections without a select action pass every filter, since a null type never
                // equals APP.
                it.select?.type == ElementsSelectAction.Type.APP && typeNames.contains(it.select?.appReference).not()
            }
            .toList()
    }
}
