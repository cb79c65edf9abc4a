package tv.mirada.iris.device

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/**
 * Binder interface of the device's audio service. The app only connects to it; it calls no
 * transaction of its own on it.
 */
interface AudioInterface : IInterface {

    /**
     * Receiving side.
     */
    abstract class Stub : Binder(), AudioInterface {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        /**
         * Sending side wrapping a remote binder.
         */
        class Proxy(private val remote: IBinder) : AudioInterface {
            override fun asBinder(): IBinder = remote
        }

        companion object {
            /** The local object when the binder lives in this process, else a proxy to it. */
            @JvmStatic
            fun asInterface(binder: IBinder?): AudioInterface? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return if (local is AudioInterface) local else Proxy(binder)
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "tv.mirada.iris.device.AudioInterface"
    }
}
