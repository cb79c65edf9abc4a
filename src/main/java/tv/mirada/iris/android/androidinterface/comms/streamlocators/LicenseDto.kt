/*
 * DRM license details parsed by Gson from JSON. Several Kotlin names differ from their keys:
 * renewToken reads renewAuth, tokenExpirationInSeconds reads licenseAuthValidity and drmProvider
 * reads drm-provider. Every field may be null.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

data class LicenseDto (

    @SerializedName("url")
    val url: String?,

    @SerializedName("system")
    val system: String?,

    @SerializedName("drm")
    val drm: String?,

    @SerializedName("drm-provider")
    val drmProvider: String?,

    @SerializedName("cert")
    val cert: String?,

    @SerializedName("headers")
    val headers:List<HeaderDto>?,

    @SerializedName("renewAuth")
    val renewToken: String?,

    @SerializedName("licenseAuthValidity")
    val tokenExpirationInSeconds: Int?,

    @SerializedName("renewalUrl")
    val renewalUrl: String?
        )
