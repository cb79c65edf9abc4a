/*
 * Fetches three binary payloads (a manifest, a DRM response to a posted request body, and a
 * provision response) through one NextGenApiService and returns each as a Flow of ApiResponse.
 * Each public method builds a cold flow that runs its call on Dispatchers.IO once collected. It
 * copies a successful body into a ByteArray with convertInputStreamToByteArray and emits Success,
 * or Error if anything throws. A failed status or null body ends the flow with no emission.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator
import id.cyvobex.network.utils.ApiResponse
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

class LicenseRepository(lang: String, deviceID: String) {
    /**
     * The repository builds one service from lang and deviceID, and all three flows share it.
     */
    private val service: NextGenApiService = NextGenApiServiceGenerator.createService(
        "https://www.streaming-service.example/",
        lang,
        deviceID
    )

    suspend fun getKeySetId(manifestUrl: String): Flow<ApiResponse<ByteArray>> =
        flow {
            try {
                val response = service.getManifest(manifestUrl)
                // A non-successful status emits nothing, so collectors must handle an empty flow.
                if (response.isSuccessful) {
                    response.body()?.let {
                        val inputStream = it.byteStream()
                        inputStream?.let { inStream ->
                            val data = convertInputStreamToByteArray(inStream)
                            emit(ApiResponse.Success(data))
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors from the request or from reading the body are emitted as values instead
                // of failing the flow.
                emit(ApiResponse.Error(e))
            }
        }.flowOn(Dispatchers.IO)

    suspend fun downloadDrm(manifestUrl: String, requestBody: RequestBody): Flow<ApiResponse<ByteArray>> =
        flow {
            try {
                // This call uses the same success, empty and error handling as getKeySetId, and
                // sends requestBody along.
                val response = service.downloadDrm("", manifestUrl, requestBody)
                if (response.isSuccessful) {
                    response.body()?.let {
                        val inputStream = it.byteStream()
                        inputStream?.let { inStream ->
                            val data = convertInputStreamToByteArray(inStream)
                            emit(ApiResponse.Success(data))
                        }
                    }
                }
            } catch (e: Exception) {
                emit(ApiResponse.Error(e))
            }
        }.flowOn(Dispatchers.IO)

    suspend fun makeProvision(url: String): Flow<ApiResponse<ByteArray>> =
        flow {
            try {
                val response = service.makeProvision(url)
                if (response.isSuccessful) {
                    response.body()?.let {
                        val inputStream = it.byteStream()
                        inputStream?.let { inStream ->
                            val data = convertInputStreamToByteArray(inStream)
                            emit(ApiResponse.Success(data))
                        }
                    }
                }
            } catch (e: Exception) {
                emit(ApiResponse.Error(e))
            }
        }.flowOn(Dispatchers.IO)

    @Throws(IOException::class)
    private fun convertInputStreamToByteArray(inputStream: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        // Reads come in chunks of at most 4096 bytes, so a 10,000-byte body may arrive as 4096,
        // 4096 and 1808 bytes before read returns -1.
        val buffer = ByteArray(4096)
        var n: Int
        try {
            while (inputStream.read(buffer).also { n = it } != -1) {
                // Only the first n bytes of the buffer are fresh on each pass, so writing the
                // whole buffer would append stale bytes.
                bos.write(buffer, 0, n)
            }
            bos.flush()
            bos.close()
        } finally {
            // The caller's stream is closed here, so each response body is consumed and released once;
            // a throw from read still reaches this close.
            inputStream.close()
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable here.
        return bos.toByteArray()
    }
}
