/*
 * Receives binder lifecycle events for the device service. On connection it turns the IBinder into
 * a BluetoothDeviceInterface, and the disconnect, dead-binding and null-binding callbacks do no
 * work of their own.
 */
package tv.mirada.iris.android.bluetooth

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import tv.mirada.iris.bluetooth.BluetoothDeviceInterface

class BluetoothDeviceManagerAidlBindServiceAndWaitConnClosure2x1 : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Stub.asInterface returns the local object when the service runs in this process, and
        // otherwise a proxy that marshals each call.
        val deviceInterface: BluetoothDeviceInterface = BluetoothDeviceInterface.Stub.asInterface(service)
        BluetoothDeviceManagerAidl.BoundBluetoothDeviceInterfaceService(TODO("Application context here"), this, deviceInterface)
    }

    override fun onServiceDisconnected(name: ComponentName?) {

    }

    override fun onBindingDied(name: ComponentName?) {
        super.onBindingDied(name)

    }

    override fun onNullBinding(name: ComponentName?) {

    }


}
