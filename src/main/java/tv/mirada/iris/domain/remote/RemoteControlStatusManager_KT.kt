/*
 * Holds a private instance created in its companion object; the class implements the now-playing
 * and refresh-UI callback interfaces and builds both tasks with itself as their listener.
 */
package tv.mirada.iris.domain.remote

import java.util.Date
import tv.mirada.iris.domain.remote.tasks.NowPlayingTask
import tv.mirada.iris.domain.remote.tasks.RefreshUITask

class RemoteControlStatusManager_KT: RemoteTasks.NowPlaying, RemoteTasks.RefreshUI {

    interface Listener {

    }

    init {
        val lastFetchDate: Date = Date()
        val nowPlayingTask = NowPlayingTask(this)
        val refreshUITask = RefreshUITask(this)

    }

    companion object {
        private val instance = RemoteControlStatusManager_KT()
    }
}
