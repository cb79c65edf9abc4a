package com.talletia.iptvclient.android.idmnc.helpers.file

import android.webkit.MimeTypeMap

import java.io.File
import java.util.Locale

/**
 * Returns fallback when no extension is found or the extension has no known type. For example,
 * "a.PNG" gives "image/png".
 */
fun File.getMimeType(fallback: String = "image/*"): String {
    var mimeType: String = fallback
    MimeTypeMap.getFileExtensionFromUrl(this.toString())?.let { extension ->
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))?.let { mimeTypeMap ->
            mimeType = mimeTypeMap
        }
    }
    return mimeType
}
