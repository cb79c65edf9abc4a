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
import com.talletia.iptvclient.android.auth.data.repository.AuthRepository

/**
 * Implement AuthManager interface for authentication operations.
 * 
 * Provides implementations for all authentication-related operations
 * by delegating to the AuthRepository.
 */
class AuthManagerImpl(private val repository: AuthRepository) : AuthManager {
    /**
     * Retrieves the public SDK configuration.
     *
     * @param sdkKey The SDK key for authentication.
     */
    override suspend fun getPublicSdk(sdkKey: String): AuthResponse<ConfigResponse, ErrorResponse> {
        // Loads the app config for the given key; VPAuth reads the Sentry sample rate from the
        // result.
        return repository.appConfig(sdkKey)
    }

    /**
     * Retrieves the list of countries.
     */
    override suspend fun getConfig(): AuthResponse<*, *> {
        // Despite the name, this returns the country list from the repository, not the app config.
        return repository.listCountries()
    }

    /**
     * Logs in a user using a social media account.
     *
     * @param request The social login request containing user credentials.
     */
    override suspend fun loginSocial(request: LoginSocialRequest): AuthResponse<*, *> {
        // Each method here only delegates; errors and retries are handled in the repository.
        return repository.loginSocial(request)
    }

    /**
     * Logs in a user with the provided credentials.
     *
     * @param request The login request containing user credentials.
     */
    override suspend fun login(request: LoginRequest): AuthResponse<*, *> {
        return repository.login(request)
    }

    /**
     * Registers a new user using the provided registration request.
     *
     * @param request The register request containing user details.
     * @param passwordType The password for the new user account.
     */
    override suspend fun register(request: RegisterRequest, passwordType: String): AuthResponse<*, *> {
        // passwordType is passed unchanged as the repository's second argument.
        return repository.register(request, passwordType)
    }

    /**
     * Retrieves account verification data using the verification request.
     *
     * @param request The verification request for fetching verification data.
     */
    override suspend fun verifyAccount(request: VerificationRequest): AuthResponse<*, *> {
        // Goes to the repository's forgotPasswordInit, so verifying an account and starting a
        // password reset share one backend call.
        return repository.forgotPasswordInit(request)
    }

    /**
     * Requests a password reset using the provided request data.
     *
     * @param request The forgot password request containing user details.
     */
    override suspend fun forgotPassword(request: ForgotPasswordRequest): AuthResponse<*, *> {
        // Goes to forgotPasswordSet, the step after verifyAccount's init call.
        return repository.forgotPasswordSet(request)
    }

    /**
     * Verifies a link using the provided request data.
     *
     * @param request The request containing the link to be verified.
     */
    override suspend fun verifyLink(request: VerifyLinkRequest): AuthResponse<*, *> {
        return repository.verifyByLink(request)
    }

    /**
     * Verifies an OTP using the provided request data.
     *
     * @param request The request containing the OTP to be verified.
     */
    override suspend fun verifyOtp(request: OtpRequest): AuthResponse<*, *> {
        return repository.verifyOtp(request)
    }
}
