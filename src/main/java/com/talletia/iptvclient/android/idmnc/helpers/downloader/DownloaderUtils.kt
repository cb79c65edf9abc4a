/*
 * Fetches one URL with a shared OkHttp client and writes the body into the given cache folder,
 * naming the file after the URL's last path segment or share_ plus the current millis plus .jpg.
 * Checks on the URL fail at once on the caller's thread; the call itself is queued, and every
 * later result reaches the listener through mainHandler on the main thread.
 */
package com.talletia.iptvclient.android.idmnc.helpers.downloader

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads a file (a share image) into a cache folder and reports the saved file, or the error,
 * to the listener on the main thread.
 */
class DownloaderUtils(
    private val context: Context,
    private val listener: OnDownloadFileListener
) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun downloadFilesToCache(url: String?, cacheDir: File) {
        // Null, empty and unparseable URLs are reported synchronously, before any request is made.
        if (url.isNullOrEmpty()) {
            listener.onDownloadFailed("Empty url")
            return
        }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            listener.onDownloadFailed(e.message ?: "Invalid url")
            return
        }
        // File(it).name keeps only the last name part; blank, "." and ".." fall back to the
        // generated name. ".../img/poster.png?x=1" gives "poster.png", since the query is not part
        // of the path segment.
        val name = Uri.parse(url).lastPathSegment?.let { File(it).name }
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
            ?: "share_${System.currentTimeMillis()}.jpg"
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { listener.onDownloadFailed(e.message ?: "Download failed") }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, the early return included.
                response.use {
                    if (!it.isSuccessful) {
                        mainHandler.post { listener.onDownloadFailed("HTTP ${it.code}") }
                        return
                    }
                    try {
                        // The mkdirs result is not checked; a folder that cannot be made surfaces
                        // as an IOException when the file is opened.
                        cacheDir.mkdirs()
                        // An existing file of the same name is overwritten.
                        val file = File(cacheDir, name)
                        it.body!!.byteStream().use { input ->
                            file.outputStream().use { output -> input.copyTo(output) }
                        }
                        mainHandler.post { listener.onDownloadComplete(file) }
                    } catch (e: IOException) {
                        mainHandler.post { listener.onDownloadFailed(e.message ?: "Write failed") }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * One lazily created client serves every instance, so they share its connection pool and
         * threads.
         */
        private val client by lazy { OkHttpClient() }
    }
}
