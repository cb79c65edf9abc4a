/*
 * Implements the stream locator service as a stateless singleton that can stand wherever the
 * interface is required but fails as soon as any method is invoked. The suspend overrides throw
 * inside the calling coroutine, while the Call overrides throw before returning, so no Call is
 * ever produced and nothing reaches the network.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import retrofit2.Call
import retrofit2.Response

// Every call throws NotImplementedError
object StubStreamLocatorsRetrofitService : StreamLocatorsRetrofitService {

    override suspend fun getLicenseAuthorization(
        headers: Map<String, String>,
        token: String
    ): Response<String>? {
        // The nullable return type would also allow null, but this body throws instead, so a
        // caller's null check on the Response is never reached.
        TODO("Not yet implemented")
    }

    override fun getMultirightsPlayableUrlAndLicense(
        headers: Map<String, String>,
        drm: String?,
        drmLevel: String?,
        packaging: String?,
        provisioningData: String?,
        url: String,
        userSessionToken: String?,
        adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto> {
        // Throws at the call site, so a caller that would enqueue the result and wait on a
        // Callback gets neither onResponse nor onFailure.
        TODO("Not yet implemented")
    }

    override fun getMultirightsPlayableUrlClear(
        headers: Map<String, String>,
        packaging: String?,
        url: String,
        adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto> {
        TODO("Not yet implemented")
    }

    override fun getPlayableLicenses(
        headers: Map<String, String>,
        drm: String,
        provisioningData: String,
        userSessionToken: String?
    ): Call<PlayableUrlAndLicenseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun getPlayableLicensesSuspended(headers: Map<String, String>, drm: String, provisioningData: String, userSessionToken: String?): Response<PlayableUrlAndLicenseDto>? {
        TODO("Not yet implemented")
    }

    override fun getPlayableUrlAndLicense(
        headers: Map<String, String>,
        drm: String?,
        drmLevel: String?,
        oid: String,
        packaging: String?,
        provider: String?,
        provisioningData: String?,
        userSessionToken: String?,
        adsProfile: String?
    ): Call<PlayableUrlAndLicenseDto> {
        TODO("Not yet implemented")
    }

    override fun getPlayableUrls(
        headers: Map<String, String>,
        controlvn: String,
        deviceClass: String,
        deviceType: String,
        drm: String,
        drmLevel: String?,
        maxQuality: String?,
        packaging: String,
        region: String
    ): Call<PlayableUrlAndLicenseDto> {
        TODO("Not yet implemented")
    }
}
