/*
 * Handles the download-info `Result`. If URL data arrived, it queues the download with the
 * download manager, using `ExtendedInfoPresenterDownloadContentClosure2` as the completion.
 * Otherwise it clears the view and, depending on the error, either shows the content or hides the
 * loading state.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.DownloadURLInfo
import tv.mirada.iris.android.androidinterface.model.Playable
import unnamed.LifecycleProvider

internal class ExtendedInfoPresenterRequestDownloadInfoClosure2(
    private val presenter: ExtendedInfoPresenter,
    private val content: Content,
    private val delivery: ContentDelivery,
    private val playable: Playable,
    private val qualityName: String,
    private val language: String,
    private val drm: Playable.DRM
) : (Result<DownloadError, DownloadURLInfo?>) -> Unit {
    override fun invoke(result: Result<DownloadError, DownloadURLInfo?>) {
        val downloadInfo = result.data
        if (downloadInfo != null) {
            // `DownloadQuality.fromLabel(qualityName)!!` throws if the label matches no quality,
            // so `qualityName` must be a valid label.
            presenter.downloadManager.enqueueDownload(
                content, delivery, playable,
                DownloadQuality.fromLabel(qualityName)!!, downloadInfo, language, drm,
                LifecycleProvider(presenter, 1), ExtendedInfoPresenterDownloadContentClosure2(presenter)
            )
        } else {
            // When both the data and the error are null, the view is left as it is.
            val error = result.error
            if (error != null) {
                presenter.view?.clearContent()
                // The error with ordinal 22 shows the content; every other error hides the loading state
                when (error.ordinal) {
                    22 -> presenter.view?.showContentShort(delivery.content)
                    else -> presenter.view?.hideLoading()
                }
            }
        }
    }
}
