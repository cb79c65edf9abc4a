/*
 * Carries two calls across a Binder: switching the device on or off, and asking whether it is
 * enabled. A caller wraps the service's IBinder with Stub.asInterface and gets the object itself
 * when it lives in this process, or a Proxy otherwise. The Proxy writes the interface token and
 * arguments into a Parcel, sends them under a transaction code and reads the reply. On the service
 * side, a subclass of Stub implements both methods; onTransact checks the token, decodes the
 * arguments, calls the method and writes the result. Booleans travel as ints, 1 for true and 0 for
 * false.
 */
package tv.mirada.iris.device

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Binder interface of the manufacturer's device info service: reads and sets whether the device
 * is enabled.
 */
interface DeviceInfoInterface : IInterface {

    fun setDeviceEnabled(enabled: Boolean)

    fun isDeviceEnabled(): Boolean

    abstract class Stub : Binder(), DeviceInfoInterface {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        /**
         * Codes other than the three handled go to Binder's default handling, which answers the
         * framework's own transactions.
         */
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when (code) {
                IBinder.INTERFACE_TRANSACTION -> {
                    // The caller asks for the descriptor here, so a reply parcel is expected and
                    // the !! throws if there is none.
                    reply!!.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_setDeviceEnabled -> {
                    data.enforceInterface(DESCRIPTOR)
                    // Any nonzero int counts as true, matching the 1 or 0 that the Proxy writes.
                    setDeviceEnabled(data.readInt() != 0)
                    reply?.writeNoException()
                    return true
                }
                TRANSACTION_isDeviceEnabled -> {
                    data.enforceInterface(DESCRIPTOR)
                    val result = isDeviceEnabled()
                    reply?.writeNoException()
                    reply?.writeInt(if (result) 1 else 0)
                    return true
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
        }

        class Proxy(private val remote: IBinder) : DeviceInfoInterface {
            override fun asBinder(): IBinder = remote

            override fun setDeviceEnabled(enabled: Boolean) {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                // The finally block hands both parcels back to the pool even when transact or
                // readException throws.
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeInt(if (enabled) 1 else 0)
                    remote.transact(TRANSACTION_setDeviceEnabled, data, reply, 0)
                    // Rethrows an exception that the remote side wrote in place of
                    // writeNoException.
                    reply.readException()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }

            override fun isDeviceEnabled(): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    remote.transact(TRANSACTION_isDeviceEnabled, data, reply, 0)
                    reply.readException()
                    // Only read after readException passes, so the int is the result the Stub
                    // wrote after the no-exception marker.
                    return reply.readInt() != 0
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        companion object {
            /** The local object when the binder lives in this process, else a proxy to it. */
            @JvmStatic
            fun asInterface(binder: IBinder): DeviceInfoInterface {
                // Returns the same object that attachInterface registered in the Stub's init when
                // the binder lives in this process.
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return if (local is DeviceInfoInterface) local else Proxy(binder)
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "tv.mirada.iris.device.DeviceInfoInterface"
        /**
         * Both sides must use the same codes; the Stub and the Proxy read them from this
         * companion.
         */
        const val TRANSACTION_setDeviceEnabled = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_isDeviceEnabled = IBinder.FIRST_CALL_TRANSACTION + 1
    }
}
