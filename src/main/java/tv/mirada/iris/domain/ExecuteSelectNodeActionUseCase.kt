/*
 * Forwards a select action to ElementsRepository.performSelectAction and returns its Result
 * unchanged; the ElementsService passed in is held only through its ElementsRepository type.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService

class ExecuteSelectNodeActionUseCase(elementsService: ElementsService) {
    private val elementsRepository: ElementsRepository = elementsService

    /**
     * Sends the node's select action to the Elements server.
     */
    fun execute(action: ElementsSelectAction): Result<*, *> = elementsRepository.performSelectAction(action)
}
