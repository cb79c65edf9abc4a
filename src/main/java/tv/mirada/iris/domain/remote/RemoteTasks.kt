/*
 * Groups the listener interfaces that remote tasks report back to; only RetrieveMenu declares any
 * methods.
 */
package tv.mirada.iris.domain.remote

import tv.mirada.iris.android.androidinterface.model.RemoteMenu

class RemoteTasks {
    interface RetrieveMenu {
        fun onMenuRetrieved(remoteMenu: RemoteMenu, isCachedMenu: Boolean)
        fun onMenuRetrieveFailed()
    }

    interface NowPlaying {

    }

    interface RefreshUI {

    }
}
