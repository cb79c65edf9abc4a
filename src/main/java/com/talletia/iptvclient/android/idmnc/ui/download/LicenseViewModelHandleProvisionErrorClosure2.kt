/*
 * Passes a provisioning server reply to a MediaDrm and records the outcome on the view model.
 * Success bytes go to the DRM, then STATE_201 is set; Error and Empty both set STATE_301.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.media.MediaDrm

import id.brisaza.exoplayer.utils.LicenseState
import id.cyvobex.network.utils.ApiResponse

// Applies the provisioning server's answer to the DRM session and reports the resulting license state.
internal class LicenseViewModelHandleProvisionErrorClosure2(
    private val model: LicenseViewModel,
    private val mediaDrm: MediaDrm
) : suspend (ApiResponse<ByteArray>) -> Unit {
    override suspend fun invoke(response: ApiResponse<ByteArray>) {
        when (response) {
            is ApiResponse.Success -> {
                // A Success whose data is null writes no state, so the previous value is kept.
                response.data?.let { byteArray ->
                    mediaDrm.provideProvisionResponse(byteArray)
                    // Set only after provideProvisionResponse returns, so if that call throws, no
                    // state is written.
                    model._errorCode.value = LicenseState.STATE_201
                }
            }
            is ApiResponse.Error -> {
                model._errorCode.value = LicenseState.STATE_301
            }
            is ApiResponse.Empty -> {
                model._errorCode.value = LicenseState.STATE_301
            }
        }
    }
}
