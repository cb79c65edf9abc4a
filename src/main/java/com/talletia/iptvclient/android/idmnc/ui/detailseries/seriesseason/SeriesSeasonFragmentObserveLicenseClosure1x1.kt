/*
 * Collects two flows from the fragment's license view model in separate coroutines launched in the
 * supplied scope, and turns license results into download actions on the fragment. A valid key
 * starts the series download of the current media item, and error codes decide how the download
 * failure is handled.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason

import id.brisaza.exoplayer.utils.LicenseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SeriesSeasonFragmentObserveLicenseClosure1x1(
    private val fragment: SeriesSeasonFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            scope.launch {
                // collectLatest cancels a handler that is still running when a newer value
                // arrives, and a false value does nothing.
                licenseViewModel.isKeyValid.collectLatest { isKeyValid: Boolean ->
                    if (isKeyValid)
                        mediaItem?.run {
                            downloadSeries(this)
                        }
                }
            }

            scope.launch {
                licenseViewModel.errorCode.collectLatest {
                    when (it) {
                        LicenseState.STATE_301 -> {
                            episodesAdapter.dismissProgressDownload(adapterPosition)
                            handlingErrorDownload(
                                "Failed to Download License",
                                4042
                            )
                        }
                        LicenseState.STATE_400 -> {
                            showFailedLicenseDialog()
                        }
                        // STATE_201 asks for the license again only when mediaItem is non-null,
                        // and codes other than the three listed are ignored.
                        LicenseState.STATE_201 -> {
                            mediaItem?.run {
                                getLicense(this)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
