/*
 * Declares the suspending auth operations, so callers must run them inside a coroutine. Each one
 * returns an AuthResponse. Only getPublicSdk fixes its result types; the others use star
 * projections, so callers check for Success or Failure before reading data.
 */
package com.talletia.iptvclient.android.auth.data.manager

import com.talletia.iptvclient.android.auth.data.model.request.ForgotPasswordRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginRequest
import com.talletia.iptvclient.android.auth.data.model.request.LoginSocialRequest
import com.talletia.iptvclient.android.auth.data.model.request.OtpRequest
import com.talletia.iptvclient.android.auth.data.model.request.RegisterRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerificationRequest
import com.talletia.iptvclient.android.auth.data.model.request.VerifyLinkRequest
import com.talletia.iptvclient.android.auth.data.model.response.AuthResponse
import com.talletia.iptvclient.android.auth.data.model.response.ConfigResponse
import com.talletia.iptvclient.android.auth.data.model.response.ErrorResponse

interface AuthManager {

    suspend fun getPublicSdk(sdkKey: String): AuthResponse<ConfigResponse, ErrorResponse>

    /**
     * AuthManagerImpl meets this by fetching the country list.
     */
    suspend fun getConfig(): AuthResponse<*, *>

    suspend fun loginSocial(request: LoginSocialRequest): AuthResponse<*, *>

    suspend fun login(request: LoginRequest): AuthResponse<*, *>

    /**
     * passwordType travels beside the request, not inside it, and the implementation forwards
     * both.
     */
    suspend fun register(request: RegisterRequest, passwordType: String): AuthResponse<*, *>

    /**
     * AuthManagerImpl sends this to the repository's forgotPasswordInit call.
     */
    suspend fun verifyAccount(request: VerificationRequest): AuthResponse<*, *>

    suspend fun forgotPassword(request: ForgotPasswordRequest): AuthResponse<*, *>

    suspend fun verifyLink(request: VerifyLinkRequest): AuthResponse<*, *>

    suspend fun verifyOtp(request: OtpRequest): AuthResponse<*, *>
}
