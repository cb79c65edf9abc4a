/*
 * Holds the request state for the virtual-channels API. Login, logout and profile callbacks edit a
 * shared header map, and setEndpoint swaps the stub service for one built by the factory. The
 * headers sit in a ConcurrentHashMap, so these callbacks may run on different threads.
 */
package tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels

import java.util.concurrent.ConcurrentHashMap

import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.VirtualChannelsService

class VirtualChannelsApiClient(
    private val serviceFactory: RetrofitServiceFactory,
    target: String,
    languageProvider: Iso3CodeLanguageProviderImpl,
    private val partitionProvider: PartitionProvider,
    connectionSettings: PlatformConnectionSettings
) : VirtualChannelsService.VirtualChannelsDataSource {

    private val languageProvider: Iso3CodeLanguageProvider = languageProvider
    private var retrofitService: VirtualChannelRetrofitService = StubVirtualChannelRetrofitService()
    /**
     * IRIS-TARGET is set once here and never removed, unlike the Authorization and profile
     * headers.
     */
    private val headers = ConcurrentHashMap<String, String>().apply { put("IRIS-TARGET", target) }

    override fun onUserSessionRemoved() {
        headers.remove("Authorization")
    }

    override fun onUserLogin(user: User) {
        // ConcurrentHashMap rejects null values, so a user with no name stores an empty
        // Authorization value instead.
        headers["Authorization"] = user.name ?: ""
    }

    override fun onProfileChanged(profile: Profile?) {
        profile?.let {
            headers["IRIS-PROFILE-ID"] = it.id
        } ?: headers.remove("IRIS-PROFILE-ID")
    }

    override fun setEndpoint(baseUrl: String) {
        // The base URL goes onto the shared factory before createService, so the new service is
        // built against it.
        serviceFactory.baseUrl = baseUrl
        retrofitService = serviceFactory.createService()
    }
}
