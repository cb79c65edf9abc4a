package tv.mirada.iris.android.bluetooth

class BluetoothDeviceException: Exception() {
    /**
     * The message is fixed at null, so any text passed by callers is never kept.
     */
    override val message: String? = null

    override fun toString(): String {
        return "BluetoothDeviceException(type=null, message=$message)"
    }
}
