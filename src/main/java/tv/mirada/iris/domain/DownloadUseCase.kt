package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.DownloadAndPlayRepository

class DownloadUseCase(
    val downloadAndPlayRepository: DownloadAndPlayRepository,
    drmInfoHelper: DrmInfoHelperImpl
 ) {
    /**
     * The concrete helper is kept as the DrmInfoHelper interface.
     */
    val drmInfoHelper: DrmInfoHelper = drmInfoHelper
}
