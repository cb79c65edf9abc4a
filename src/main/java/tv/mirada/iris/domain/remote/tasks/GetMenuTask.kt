/*
 * Holds what a menu fetch needs: a RetrieveMenu listener to report to, an executor from
 * Assemblers.b() and a fixed image key.
 */
package tv.mirada.iris.domain.remote.tasks

import java.util.concurrent.ScheduledExecutorService
import tv.mirada.iris.android.androidinterface.service.ElementsRepository
import tv.mirada.iris.android.androidinterface.service.ElementsService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.remote.RemoteTasks

class GetMenuTask(private val listener: RemoteTasks.RetrieveMenu, elementsService: ElementsService) {
    /**
     * The service is kept only through its ElementsRepository type, so only repository members are
     * reachable through this field.
     */
    private val elementsRepository: ElementsRepository = elementsService
    private val executor: ScheduledExecutorService = Assemblers.b()
    private val menuImageKey = "remote_menu_img"

}
