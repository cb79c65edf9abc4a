/*
 * Reacts to a download-limit response by picking a view action from the status ordinal. The first
 * two statuses lead to a playable option choice and then a download request. The others clear the
 * content and either show a status screen or hide loading. A flag records whether a view handled
 * the case; if none did, the content is cleared, and loading is hidden when the response has an
 * error.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.download.DownloadLimitResult
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterStartDownloadClosure2(
    private val downloadToken: String?,
    private val delivery: ContentDelivery,
    private val playable: Playable,
    private val content: InfoContent,
    private val presenter: ExtendedInfoPresenter,
) : (Result<*, Pair<DownloadLimitResult, Short?>>) -> Unit {
    override fun invoke(LimitsResponse: Result<*, Pair<DownloadLimitResult, Short?>>) {
        val limitResult = LimitsResponse.data
        // Becomes true only when a view exists and its call returns non-null; it stays false when
        // data is null or there is no view.
        var shouldReturn = false
        if (limitResult != null) {
            val status = limitResult.first
            val remainingTime = limitResult.second
            // Branches follow the declaration order of DownloadLimitResult
            when (status.ordinal) {
                // Shows the playable's options at once; the chosen variant, max quality, packaging
                // and DRM go to requestDownload with the captured token.
                0 -> {
                    shouldReturn = presenter.view?.showPlayable(playable) { variant, maxQuality, packaging, drm ->
                        presenter.requestDownload(
                            content.content,
                            delivery,
                            playable,
                            variant,
                            maxQuality,
                            packaging,
                            drm,
                            downloadToken
                        )
                    } != null
                }
                // Same download path as the first status, but only after the user goes through the
                // download prompt for the delivery's content.
                1 -> {
                    shouldReturn = presenter.view?.showDownloadPrompt(delivery.content) {
                        presenter.view?.showPlayable(playable) { variant, maxQuality, packaging, drm ->
                            presenter.requestDownload(
                                content.content,
                                delivery,
                                playable,
                                variant,
                                maxQuality,
                                packaging,
                                drm,
                                downloadToken
                            )
                        }
                    } != null
                }
                2 -> {
                    presenter.view?.clearContent()
                    shouldReturn =
                        presenter.view?.showTrailer(delivery.content) != null
                }
                // Statuses 3 to 5 need a non-null second element; a null one throws at the !!
                // before the view is called.
                3 -> {
                    presenter.view?.clearContent()
                    shouldReturn = presenter.view?.showContentStatus(
                        delivery.content, remainingTime!!
                    ) != null
                }
                4 -> {
                    presenter.view?.clearContent()
                    shouldReturn = presenter.view?.showContentRating(
                        delivery.content,
                        remainingTime!!,
                    ) != null
                }
                5 -> {
                    presenter.view?.clearContent()
                    shouldReturn = presenter.view?.showContentAge(
                        delivery.content,
                        remainingTime!!,
                    ) != null
                }
                // Only hides loading; no status screen is shown.
                6 -> {
                    presenter.view?.clearContent()
                    shouldReturn = presenter.view?.hideLoading() != null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Fallback for missing data or a missing view. Content is cleared, and loading is hidden
        // only when the response carries an error, so a null-data response without an error leaves
        // loading untouched.
        if (shouldReturn.not()) {
            presenter.view?.clearContent()
            val hasError = LimitsResponse.error != null
            if (hasError) {
                presenter.view?.hideLoading()
            }
        }
    }
}
