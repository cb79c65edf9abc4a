package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

/**
 * Holds the service through its repository type only.
 */
class ExcludeBookmarkUseCase(elementsService: ElementsService) {
    private val elementsRepository: ElementsRepository = elementsService
}
