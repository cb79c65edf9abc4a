/*
 * Loads an elements page through the repository and repackages its untyped response into a typed
 * Result, keeping status, code and throwable.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsPage

private suspend fun PagePresenter.fetchElementsPage(page: String?, pageSize: String?, cachedBook: Boolean): Result<ElementsError, ElementsPage> {
    // A null page size is sent as an empty string.
    val result = getElementsPageUseCase.elementsRepository.updateItem(page, pageSize.orEmpty(), cachedBook)
    // These casts throw if error or data has another type; nulls pass.
    return Result(
        result.httpStatus,
        result.code.toShort(),
        result.error as ElementsError?,
        result.data as ElementsPage?,
        result.throwable
    )
}
