/*
 * Binder interface for video output change callbacks. Stub answers the interface query with its
 * descriptor. It handles the output-change transaction by checking the interface token, logging
 * the output number read from the parcel and fetching the current output types. Any other code
 * goes to Binder's default handling, and Default and Proxy only report their binder.
 */
package tv.mirada.iris.device

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.util.Log

import tv.mirada.iris.android.hal.VideoManagerAidl

interface VideoOutputsListener: IInterface {
    class Default : VideoOutputsListener {
        override fun asBinder(): IBinder? {
            return null
        }
    }
    abstract class Stub() : Binder(),VideoOutputsListener {
        override public fun asBinder(): IBinder {
            return this
        }
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            when(code) {
                IBinder.INTERFACE_TRANSACTION -> {
                    reply!!.writeString(DESCRIPTOR)
                    return true
                }
                TRANSACTION_onOutputsChange -> {
                    data.enforceInterface(DESCRIPTOR)
                    // The int is read right after the interface token, so senders must write it
                    // first.
                    Log.d(DESCRIPTOR, "videoOutputStatusChanged received, output: " + data.readInt())
                    val outputs: VideoManagerAidl.DeviceOutputs = VideoManagerAidl.getOutputTypes()!!
                    return true
                }
                else -> {
                    return super.onTransact(code, data, reply, flags)
                }
            }
        }
        class Proxy(val binder: IBinder) : VideoOutputsListener {
            override fun asBinder(): IBinder {
                return binder
            }
        }
    }

    companion object {
        private const val DESCRIPTOR = "tv.mirada.iris.device.VideoOutputsListener"
        /**
         * First user transaction code; callers must send exactly this value to reach the
         * output-change branch.
         */
        const val TRANSACTION_onOutputsChange = IBinder.FIRST_CALL_TRANSACTION
    }


}
