/*
 * Gives domain callers elements components by link, passing both the opening of a link and the
 * reading of its component data to the elements service, held as an ElementsRepository.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

class GetElementsComponentUseCase(elementsService: ElementsService) {
    val elementsRepository: ElementsRepository = elementsService
    fun fetchComponent(link: ElementsLink) = elementsRepository.openLink(link)

    /**
     * A null result from the repository is returned unchanged.
     */
    fun getComponentData (link: ElementsLink): ElementsComponentData? {
        return elementsRepository.getComponentDataForLink(link)
    }
}
