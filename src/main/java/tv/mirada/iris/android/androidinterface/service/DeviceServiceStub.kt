/*
 * A placeholder DeviceRepository that keeps no state and talks to nothing. Every query returns
 * null, an empty list or false, and every call that yields a Result returns
 * DeviceProvisionError.GENERIC_ERROR with no data. Every setter and callback does nothing, so
 * calls may come in any order and no setter affects a later getter.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.DeviceOttProvisionResponse
import tv.mirada.iris.android.androidinterface.comms.GenericResponse
import tv.mirada.iris.android.androidinterface.comms.NowPlayingCommandResponse
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.DeviceList
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.RemoteCommand
import tv.mirada.iris.android.androidinterface.model.RemoteCommandNowPlaying
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.model.provisioning.DeviceProvisionError
import tv.mirada.iris.domain.SondaManager

class DeviceServiceStub : DeviceRepository, Service("DeviceServiceStub") {

    override fun getDevices(): DeviceList? =
        null

    /**
     * Completes at once without suspending and always reports GENERIC_ERROR, so a caller awaiting
     * a refreshed list gets an error rather than data.
     */
    override suspend fun refreshDevices(): Result<*, *> =
        Result(DeviceProvisionError.GENERIC_ERROR, null)

    override fun onSubscriberChanged() {}

    override fun resetDevices() {
    }

    override fun findDeviceById(deviceId: String): Device? {
        return null
    }

    override fun setActivePvr(device: PVR) {
    }

    override fun getDeviceId2(): String? {
        return null
    }

    /**
     * Nothing is kept, so getStb below still returns null right after this is called with a
     * non-null STB.
     */
    override fun setActiveStb(stb: STB?) {
    }

    override fun getStb(): STB? {
        return null
    }

    override fun getPvr(): PVR? {
        return null
    }

    override fun getPvrs(): PVRs? {
        return null
    }

    override fun provisionOtt(
        hardwareId: String,
        swappableHardwareId: String,
        provisionPin: String?
    ): DeviceOttProvisionResponse? {
        return null
    }

    override fun registerStb(stb: STB?, id2: String?) {
    }

    override suspend fun fetchDeviceInfo(deviceId: String): Result<*, *> =
        Result(DeviceProvisionError.GENERIC_ERROR, null)

    override fun sendRemoteCommand(command: RemoteCommand?): GenericResponse? {
        return null
    }

    override fun sendNowPlayingCommand(command: RemoteCommandNowPlaying?): NowPlayingCommandResponse? {
        return null
    }

    /**
     * Returns a new empty ArrayList on each call rather than null, so callers can iterate without
     * a null check, and anything they add is gone on the next call.
     */
    override fun getDeviceIds(): ArrayList<Device> =
        arrayListOf()

    /**
     * Always false, so code gated on device readiness sees this device as never ready.
     */
    override fun isDeviceReady(): Boolean =
        false

    override fun fetchStatus(): Result<*, *> =
        Result(DeviceProvisionError.GENERIC_ERROR, null)

    override fun deleteDevice(hardwareId: String): Result<*, *> =
        Result(DeviceProvisionError.GENERIC_ERROR, null)

    override fun setSondaManager(sondaManager: SondaManager?) {

    }

    /**
     * As with the other Result-returning calls, provisioning fails with GENERIC_ERROR whatever
     * hardwareId and PIN are passed.
     */
    override fun provisionDevice(hardwareId: String, provisionPin: String?): Result<*, *> =
        Result(DeviceProvisionError.GENERIC_ERROR, null)

    override fun sendRecordingsChangedMessage(contentId: String) {

    }

    override fun getDeviceList(): DeviceList? = null

    override fun getCurrentDevice(): Device? = null

    override fun selectDevice(deviceId: String?) {

    }

    override fun reloadDevices() {

    }

    /**
     * Like onSubscriberChanged, this event has nothing to refresh because the stub holds no
     * devices.
     */
    override fun onPurchasesChanged() {}
}
