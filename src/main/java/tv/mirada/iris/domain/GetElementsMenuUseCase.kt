/*
 * Reads the elements menu from the elements service, held as an ElementsRepository.
 * GetElementsSectionUseCase reaches that repository through this public property. A missing menu
 * comes back as null.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

class GetElementsMenuUseCase(elementsService: ElementsService){
    val elementsRepository: ElementsRepository = elementsService

    fun getMenu(): ElementsMenuComponent?{
        return elementsRepository.getMenu()
    }


}
