/*
 * Gives the presenter a deferred step that asks the download manager for download URL information.
 * It passes the delivery id, the playable's playback session URL and the chosen DRM, languages,
 * format and resolution. The caller passes the returned `Result` to the matching completion
 * closure.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.Playable

internal class ExtendedInfoPresenterRequestDownloadInfoClosure(
    private val presenter: ExtendedInfoPresenter,
    private val delivery: ContentDelivery,
    private val playable: Playable,
    private val drm: Playable.DRM,
    private val subtitleLanguage: String,
    private val audioLanguage: String?,
    private val format: String,
    private val resolution: String?
) : () -> Result<DownloadError, DownloadURLInfo?> {
    /**
     * The DRM is passed as its `toString()` text, and a null audio language or resolution is
     * forwarded unchanged.
     */
    override fun invoke(): Result<DownloadError, DownloadURLInfo?> = presenter.downloadManager.requestDownload(
        delivery.deliveryId, playable.urlPlaybackSession, drm.toString(), subtitleLanguage, audioLanguage, format, resolution
    )
}
