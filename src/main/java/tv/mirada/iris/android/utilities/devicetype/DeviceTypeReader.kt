package tv.mirada.iris.android.utilities.devicetype

interface DeviceTypeReader {

    // Provide a device friendly string e.g "MOBILE/ANDROID"
    fun read(): String?
}
