/*
 * Holds the elements service, typed as an ElementsRepository, as a public property.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

class GetElementsPageUseCase( elementsService: ElementsService) {
    val elementsRepository: ElementsRepository = elementsService


}
