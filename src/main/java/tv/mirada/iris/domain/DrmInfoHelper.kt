/*
 * Interface resolving the license URL for a DRM, which may be null, plus an enum of security
 * levels.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.Playable

interface DrmInfoHelper {
    enum class SecurityLevel {
        SECURITY_LEVEL_UNKNOWN, SECURITY_LEVEL_SW_SECURE_CRYPTO, SECURITY_LEVEL_SW_SECURE_DECODE, SECURITY_LEVEL_HW_SECURE_CRYPTO, SECURITY_LEVEL_HW_SECURE_DECODE, SECURITY_LEVEL_HW_SECURE_ALL
    }

    fun getLicenseUrl(drm: Playable.DRM): String?
}
