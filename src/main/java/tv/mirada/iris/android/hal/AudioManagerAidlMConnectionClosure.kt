/*
 * An Android service connection for the audio service; on connect it turns the raw binder into an
 * AudioInterface handle through the AIDL Stub.
 */
package tv.mirada.iris.android.hal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import tv.mirada.iris.device.AudioInterface

class AudioManagerAidlMConnectionClosure : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // asInterface returns null for a null binder, the local object for a binder in this
        // process, and a proxy otherwise.
        val audioDeviceService = AudioInterface.Stub.asInterface(binder)
        throw NullPointerException()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        throw NullPointerException()
    }
}
