package tv.mirada.iris.android.androidinterface.model

/**
 * Represents download limit information.
 *
 * This data class stores information about download limits
 * across different categories like device, assets, and content types.
 *
 * @property device Limit information for the device
 * @property devicesWithAsset Limit information for devices with the asset
 * @property standalone Limit information for standalone content downloads
 * @property episodes Limit information for episode downloads
 * @property asset Limit information for the asset
 */
data class DownloadLimit(
    var device: DownloadLimitInfo? = null,
    var devicesWithAsset: DownloadLimitInfo? = null,
    var standalone: DownloadLimitInfo? = null,
    var episodes: DownloadLimitInfo? = null,
    var asset: DownloadLimitInfo? = null
)
