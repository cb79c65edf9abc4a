package tv.mirada.iris.android.androidinterface.service

/**
 * Supplies the device id.
 */
internal class SessionServiceClosure : Function0<String> {

    /**
     * Obtains the device ID.
     *
     * @return The device ID
     */
    override operator fun invoke(): String = AndroidIrisInterface.getDeviceId()
}
