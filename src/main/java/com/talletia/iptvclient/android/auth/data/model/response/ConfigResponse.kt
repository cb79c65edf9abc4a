/*
 * Holds the configuration payload decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys onto camelCase properties. Every property is nullable with a null default, so a key missing
 * from the JSON leaves that property null instead of making decoding fail. Callers must therefore
 * handle null for each value, including the nested emergency object, which is decoded through its
 * own serializer.
 */
package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName decides which JSON key a property reads, so renaming a Kotlin property is
 * harmless, but editing a SerialName string changes the key read, spelling included.
 */
@Serializable
data class ConfigResponse(
    @SerialName("title") val title: String? = null,
    @SerialName("key") val key: String? = null,
    @SerialName("region") val region: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("default_lang") val defaultLang: String? = null,
    @SerialName("otp_code_lenght") val otpCodeLength: Int? = null,
    @SerialName("phone_verification_method") val phoneVerificationMethod: String? = null,
    @SerialName("url_tnc") val urlTnc: String? = null,
    @SerialName("url_privacy") val urlPrivacy: String? = null,
    @SerialName("webview_mode") val webviewMode: Int? = null,
    @SerialName("url_webview") val urlWebview: String? = null,
    @SerialName("base_url") val baseUrl: String? = null,
    @SerialName("login_return_type") val loginReturnType: String? = null,
    @SerialName("help") val help: String? = null,
    @SerialName("client_id") val clientId: String? = null,
    @SerialName("base_apiurl") val baseApiUrl: String? = null,
    @SerialName("sentry_sample_rate") val sentrySampleRate: Double? = null,
    @SerialName("id") val id: Int? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("with_back") val withBack: Boolean? = null,
    @SerialName("timeout") val timeout: Int? = null,
    @SerialName("emergency_mode") val emergencyMode: Boolean? = null,
    @SerialName("emergency") val emergency: EmergencyResponse? = null
)
