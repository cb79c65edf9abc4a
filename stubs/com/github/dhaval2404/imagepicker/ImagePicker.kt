// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker, not served): the
// builder hands the pick to the system gallery or camera, and the result helpers turn the
// returned image into a File in the app's cache (or the camera's output file). Cropping and
// compression of the real library are not done here; the image is used as picked.
package com.github.dhaval2404.imagepicker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

class ImagePicker {

    class Builder(private val fragment: Fragment) {
        private var cameraOnly = false
        private var mimeTypes: Array<String> = arrayOf("image/*")
        private var saveDir: File? = null

        fun crop(): Builder = this
        fun cropSquare(): Builder = this
        fun compress(maxSize: Int): Builder = this

        fun galleryOnly(): Builder {
            cameraOnly = false
            return this
        }

        fun cameraOnly(): Builder {
            cameraOnly = true
            return this
        }

        fun galleryMimeTypes(mimeTypes: Array<String>): Builder {
            this.mimeTypes = mimeTypes
            return this
        }

        fun saveDir(path: String): Builder {
            saveDir = File(path)
            return this
        }

        fun start(reqCode: Int) {
            val context = fragment.requireContext()
            appContext = context.applicationContext
            if (cameraOnly) {
                val dir = saveDir?.takeIf { it.exists() || it.mkdirs() } ?: context.cacheDir
                val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
                cameraFile = file
                // The output goes through a FileProvider of the app when one is declared under
                // the library's authority; otherwise the camera returns its preview bitmap, which
                // getFile saves into the same file.
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                try {
                    val uri = FileProvider.getUriForFile(context, context.packageName + ".imagepicker.provider", file)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } catch (e: IllegalArgumentException) {
                    // no provider: the bitmap extra of the result is used
                }
                fragment.startActivityForResult(intent, reqCode)
            } else {
                cameraFile = null
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                fragment.startActivityForResult(intent, reqCode)
            }
        }
    }

    companion object {
        /** Result code the picker reports a failure with (its message is in getError). */
        const val RESULT_ERROR = 64
        private const val EXTRA_ERROR = "extra.error"

        private var appContext: Context? = null
        private var cameraFile: File? = null
        private var lastData: Intent? = null
        private var lastFile: File? = null

        @JvmStatic
        fun with(fragment: Fragment): Builder = Builder(fragment)

        @JvmStatic
        fun getError(data: Intent?): String =
            data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"

        /** The picked image as a file: the camera's output, or the gallery image copied to cache. */
        @JvmStatic
        fun getFile(data: Intent?): File? {
            cameraFile?.let { file ->
                if (file.exists() && file.length() > 0) return file
                @Suppress("DEPRECATION")
                val bitmap = data?.extras?.get("data") as? Bitmap
                if (bitmap != null) {
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    return file
                }
            }
            if (data != null && data === lastData) return lastFile
            val uri = data?.data ?: return null
            if (uri.scheme == "file") return uri.path?.let { File(it) }
            val context = appContext ?: return null
            val file = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
            return try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                } ?: return null
                lastData = data
                lastFile = file
                file
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun getFilePath(data: Intent?): String? = getFile(data)?.absolutePath
    }
}
