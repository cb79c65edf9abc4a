/*
 * Wraps a file as a multipart form-data part under the given field name, using the file's own name
 * and media type.
 */
package com.talletia.iptvclient.android.idmnc.helpers.uploader

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object RetrofitMultipartBuilder {
    fun createPictMultipart(file: File, mediaType: MediaType, tag: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(tag, file.name, RequestBody.create(mediaType, file))
    }
}
