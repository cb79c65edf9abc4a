package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

/**
 * Holds the service through its repository type only.
 */
class ExcludeBookmarkUseCase(elementsService: ElementsService) {
    private val elementsRepository: ElementsRepository = elementsService

    /**
     * Takes the bookmark out of continue watching (the repository's fetchItem sends include=false).
     */
    fun excludeBookmark(bookmarkId: Int): Result<*, *> = elementsRepository.fetchItem(bookmarkId, null)
}
