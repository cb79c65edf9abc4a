/*
 * Keeps the RefreshUI listener it reports to, plus an executor obtained from Assemblers.b().
 */
package tv.mirada.iris.domain.remote.tasks

import java.util.concurrent.ScheduledExecutorService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.remote.RemoteTasks

class RefreshUITask(private val listener: RemoteTasks.RefreshUI) {

    private val executor: ScheduledExecutorService = Assemblers.b()


}
