/*
 * Lets the download service report a finished download to the backend through its own
 * DownloadRepository, then relays success or failure to the service's View listener.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import com.talletia.iptvclient.android.idmnc.download.service.ExoDownloadServiceContract
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.repository.DownloadRepository

class ExoDownloadServicePresenter(
    token: String,
    private val deviceID: String,
    lang: String,
    private val listener: ExoDownloadServiceContract.View
) : ExoDownloadServiceContract.Presenter {
    private val repo: DownloadRepository = DownloadRepository(token, lang, deviceID)

    /**
     * For example, "abc_42" yields content id "abc" and user "42", and "a_b_c" splits into "a" and
     * "b_c"; with no underscore, both arguments receive the whole string.
     */
    override fun finishDownload(token: String, contentCoreId: String) {
        // contentCoreId carries "<contentCoreId>_<userId>"
        repo.finishDownload(
            token,
            deviceID,
            contentCoreId.substringBefore('_'),
            contentCoreId.substringAfter('_')
        ) { res: ResponseStartDownload?, err, success ->
            if (success!!) {
                listener.onFinishDownloadSuccess(res!!)
            } else {
                listener.onFinishDownloadFailed("", err!!)
            }
        }
    }
}
