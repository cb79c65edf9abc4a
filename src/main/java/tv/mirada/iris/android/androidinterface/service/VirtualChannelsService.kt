/*
 * Service that holds a VirtualChannelsApiClient and forwards the logout, login, profile-change and
 * endpoint callbacks to it unchanged, keeping no state of its own. The nested
 * VirtualChannelsDataSource interface adds no methods and only combines the session and Retrofit
 * contracts.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.elements.virtualchannels.VirtualChannelsApiClient
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile

class VirtualChannelsService(
    val apiClient: VirtualChannelsApiClient
) : Service("VirtualChannelsService", 0), UserSessionBasedService,
	RetrofitService, VirtualChannelsRepository {

	/**
	 * Interface describing functionality provided by the VirtualChannelsApiClient
	 */
	interface VirtualChannelsDataSource : UserSessionBasedService, RetrofitService

	override fun onUserSessionRemoved() {
		apiClient.onUserSessionRemoved()
	}

	override fun onUserLogin(user: User) {
		apiClient.onUserLogin(user)
	}

	override fun onProfileChanged(profile: Profile) {
		apiClient.onProfileChanged(profile)
	}

	override fun setEndpoint(baseUrl: String) {
		apiClient.setEndpoint(baseUrl)
	}
}
