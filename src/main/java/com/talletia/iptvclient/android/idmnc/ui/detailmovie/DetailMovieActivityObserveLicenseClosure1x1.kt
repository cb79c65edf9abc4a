/*
 * Launches two sibling coroutines in the supplied scope, each collecting a flow from the
 * activity's license view model: valid-key emissions start the download, and error codes lead to
 * hiding progress with an error report, a failure dialog, or a fresh license request. invoke
 * returns once both are launched.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailmovie

import id.brisaza.exoplayer.utils.LicenseState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class DetailMovieActivityObserveLicenseClosure1x1(private val activity: DetailMovieActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // collectLatest cancels a still-running handler when a newer value arrives.
            activity.licenseViewModel.isKeyValid.collectLatest { isValid ->
                if (isValid) {
                    activity.processDownload()
                }
            }
        }
        scope.launch {
            activity.licenseViewModel.errorCode.collectLatest { errorCode ->
                when (errorCode) {
                    LicenseState.STATE_301 -> {
                        activity.hideProgressDownload()
                        activity.handlingErrorDownload(
                            "Failed to Download License",
                            4042
                        )
                    }
                    LicenseState.STATE_400 -> activity.showFailedLicenseDialog()
                    LicenseState.STATE_201 -> activity.getLicense()
                    else -> {
                    }
                }
            }
        }
    }
}
