/*
 * ServiceConnection whose onServiceConnected and onServiceDisconnected both throw
 * NullPointerException, so whichever callback the binding system calls raises that exception.
 */
package tv.mirada.iris.android.hal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class VideoManagerAidlMConnectionClosure: ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        throw NullPointerException()
    }
}
