package tv.mirada.iris.android.androidinterface.comms.device

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Class encapsulating the results from a device library call
 *
 * @param T -> the type of the actual result
 */
class DeviceResult<T> protected constructor() : Result<DeviceError, T>(null, null)
