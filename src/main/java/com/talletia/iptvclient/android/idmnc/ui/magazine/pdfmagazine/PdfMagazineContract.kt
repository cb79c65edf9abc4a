/*
 * Pairs a presenter that loads a PDF from a URL, root path and file name with a view that receives
 * the resulting File or a failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.magazine.pdfmagazine

import id.cyvobex.network.base.BaseViewInterface

import java.io.File

interface PdfMagazineContract {
    interface IPdfMagazinePresenter {
        fun loadPdf(pdfUrl: String, rootPath: String, fileName: String)
    }

    interface IPdfMagazineView : BaseViewInterface<Any> {
        fun onLoadPdfSuccess(file: File)
        fun onLoadPdfFailed()
    }
}
