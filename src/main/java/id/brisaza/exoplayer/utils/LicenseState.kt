package id.brisaza.exoplayer.utils

/**
 * The state of fetching an offline DRM license: 200 nothing wrong yet, 201 a license must be
 * requested, 301 fetching or storing the license failed, 400 the content carries no Widevine data.
 */
enum class LicenseState {
    STATE_200,
    STATE_201,
    STATE_301,
    STATE_400,
}
