/*
 * Callback pair for a download: it reports either the finished file or an error message.
 */
package com.talletia.iptvclient.android.idmnc.helpers.downloader

import java.io.File

interface OnDownloadFileListener {
    fun onDownloadComplete(file: File)
    fun onDownloadFailed(msgError: String)
}
