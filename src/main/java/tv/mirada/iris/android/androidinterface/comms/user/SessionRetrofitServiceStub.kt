package tv.mirada.iris.android.androidinterface.comms.user

import retrofit2.Call

/**
 * Any value of this type can fill a SessionRetrofitService slot, but only as long as none of its
 * methods is invoked.
 */
class SessionRetrofitServiceStub : SessionRetrofitService {
    override fun loginCall(headers: Map<String, String>, username: String, password: String): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun loginSuspend(headers: Map<String, String>, username: String, password: String): AuthResponseDto {
        TODO("Not yet implemented")
    }

    /**
     * The device-code pair names its suspend form loginWithCodes and its Call form
     * loginWithCodesCall, unlike the Suspend/Call suffix pairs. requestDeviceAuthorization follows
     * the same naming.
     */
    override suspend fun loginWithCodes(
        headers: Map<String, String>,
        clientId: String,
        deviceCode: String,
        grantType: String,
        scope: String
    ): AuthResponseDto {
        TODO("Not yet implemented")
    }

    override fun loginWithCodesCall(
        headers: Map<String, String>,
        clientId: String,
        deviceCode: String,
        grantType: String,
        scope: String
    ): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * clientId is nullable here and in the refresh-token pair, while the device-code and
     * device-authorization methods require it.
     */
    override fun loginWithExternalTokenCall(
        headers: Map<String, String>,
        grantType: String,
        clientId: String?,
        scope: String,
        token: String
    ): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun loginWithExternalTokenSuspend(
        headers: Map<String, String>,
        grantType: String,
        clientId: String?,
        scope: String,
        token: String
    ): AuthResponseDto {
        TODO("Not yet implemented")
    }

    /**
     * Here grantType comes before password, scope and username, whereas loginCall takes username
     * then password. Positional callers must match each signature's own order.
     */
    override fun loginWithPasswordCall(
        headers: Map<String, String>,
        grantType: String,
        password: String,
        scope: String,
        username: String
    ): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun loginWithPasswordSuspend(
        headers: Map<String, String>,
        grantType: String,
        password: String,
        scope: String,
        username: String
    ): AuthResponseDto {
        TODO("Not yet implemented")
    }

    override fun logoutCall(headers: Map<String, String>, sessionToken: String): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun logoutSuspend(headers: Map<String, String>, sessionToken: String): AuthResponseDto {
        TODO("Not yet implemented")
    }

    /**
     * clientId comes last here, after scope, whereas the external-token pair takes it second.
     */
    override fun refreshTokenCall(
        headers: Map<String, String>,
        grantType: String,
        refreshToken: String,
        scope: String,
        clientId: String?
    ): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun refreshTokenSuspend(
        headers: Map<String, String>,
        grantType: String,
        refreshToken: String,
        scope: String,
        clientId: String?
    ): AuthResponseDto {
        TODO("Not yet implemented")
    }

    override fun registerCall(headers: Map<String, String>, subscriberId: String, subscriberPassword: String): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

    override suspend fun registerSuspend(headers: Map<String, String>, subscriberId: String, subscriberPassword: String): AuthResponseDto {
        TODO("Not yet implemented")
    }

    override suspend fun requestDeviceAuthorization(
        headers: Map<String, String>,
        clientId: String,
        scope: String
    ): AuthResponseDto {
        TODO("Not yet implemented")
    }

    override fun requestDeviceAuthorizationCall(headers: Map<String, String>, clientId: String, scope: String): Call<AuthResponseDto> {
        TODO("Not yet implemented")
    }

}
