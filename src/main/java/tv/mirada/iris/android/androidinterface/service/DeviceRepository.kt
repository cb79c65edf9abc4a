/*
 * Contract for the device layer: listing, reloading and refreshing devices, tracking the active
 * STB, PVR and current device, and sending remote and now-playing commands. Provisioning, status,
 * info and deletion calls report through comms Result values. By extending the recording, purchase
 * and subscriber sender interfaces, it also sends those change messages. Listeners are added and
 * removed as ServiceListener instances.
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
import tv.mirada.iris.domain.SondaManager

interface DeviceRepository : RecordingRepository.RecordingsChangedMessageSender, PurchaseRepository.PurchasesChangedMessageSender, SubscriptionsService.SubscriberChangedMessageSender {

    fun getDeviceList(): DeviceList?;

    fun getDevices(): DeviceList?;

    fun reloadDevices();

    /**
     * Suspending counterpart of reloadDevices that hands back its outcome as a Result.
     */
    suspend fun refreshDevices(): Result<*, *>;

    /**
     * Callers must handle ServiceException, and both the device and the hardware id may be null.
     */
    @Throws(ServiceException::class)
    fun registerStb(device: STB?, hardwareId: String?);

    fun setActivePvr(pvr: PVR);

    fun addListener(listener: ServiceListener): Boolean;

    fun removeListener(listener: ServiceListener);

    fun getCurrentDevice(): Device?

    fun selectDevice(deviceIdentifier: String?);

    fun getPvr(): PVR?;

    fun getDeviceId2(): String?;

    fun getPvrs(): PVRs?;

    fun getStb(): STB?;

    fun setActiveStb(device: STB?);

    fun findDeviceById(deviceIdentifier: String): Device?;

    fun resetDevices();

    fun sendNowPlayingCommand(nowPlayingCommand: RemoteCommandNowPlaying?): NowPlayingCommandResponse?;

    fun getDeviceIds(): ArrayList<Device>

    fun sendRemoteCommand(command: RemoteCommand?): GenericResponse?;

    /**
     * Only success or failure of the result matters to the callers.
     */
    fun deleteDevice(deviceId: String): Result<*, *>?;

    fun fetchStatus(): Result<*, *>?;

    fun isDeviceReady(): Boolean;

    /**
     * Suspends, and always returns a non-null Result, unlike fetchStatus and deleteDevice.
     */
    suspend fun fetchDeviceInfo(deviceId: String): Result<*, *>

    fun setSondaManager(sondaManager: SondaManager?);

    /**
     * The provisioning PIN is optional here; provisionOtt also takes a swappable hardware id and
     * returns a nullable response instead of a Result.
     */
    fun provisionDevice(hardwareId: String, provisionPin: String?): Result<*, *>;

    fun provisionOtt(hardwareId: String, swappableHardwareId: String, provisionPin: String?): DeviceOttProvisionResponse?;

    companion object

}
