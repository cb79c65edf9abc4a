/*
 * Captures the full generic type List<BluetoothDeviceDto> so Gson can deserialize the list despite
 * type erasure.
 */
package tv.mirada.iris.android.bluetooth

import com.google.gson.reflect.TypeToken

class BluetoothDeviceManagerAidlGetDevicesListCallbackDeviceListObtainedDevicesListTypeClosure2x1x1 :
    TypeToken<List<BluetoothDeviceDto>>()
