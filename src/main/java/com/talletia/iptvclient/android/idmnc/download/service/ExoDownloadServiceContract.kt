/*
 * Pairs a presenter request, finishDownload with a token and content core id, with the two view
 * callbacks that report its outcome: the ResponseStartDownload on success, or a message and error
 * code.
 */
package com.talletia.iptvclient.android.idmnc.download.service

import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.base.IViewAuth

interface ExoDownloadServiceContract {

    interface View : IViewAuth {

        /*Download*/

        fun onFinishDownloadSuccess(status: ResponseStartDownload)
        fun onFinishDownloadFailed(message: String, errorCode: Int)

        /*END OF Download*/
    }

    interface Presenter {

        /* Download */

        fun finishDownload(token: String, contentCoreId: String)

        /* END OF Download*/
    }

}
