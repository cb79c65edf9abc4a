/*
 * Issues the download-related API requests for a user: listing downloads and series episodes,
 * starting and finishing a download, fetching a playable item, deleting downloads and checking the
 * user. Each method builds a call on one shared service and enqueues it with a callback class that
 * reduces the Retrofit result to the listener's arguments. Calls run asynchronously, so each
 * method returns at once and the listener fires later. Listener signatures differ per operation,
 * matching the callback each one uses.
 */
package id.cyvobex.network.repository

import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.api.service.nextgen.NextGenApiService
import id.cyvobex.network.api.service.nextgen.NextGenApiServiceGenerator

/**
 * lang and deviceId are used only to build the service at construction; each method takes its own
 * token and deviceId per request.
 */
class DownloadRepository(
    private val token: String,
    lang: String,
    deviceId: String
) {
    /**
     * Created once per repository, so every request from this instance shares the same base
     * address, language and device settings.
     */
    private val nextGenApiService : NextGenApiService =
        NextGenApiServiceGenerator.createService(
            "https://downloads.media.example/",
            lang,
            deviceId
        )

    fun getDownloadList(
        token: String,
        deviceId: String,
        userId: String,
        listener: (ResponseDownloadList?, Int, Boolean) -> Unit
    ) {
        // If the service returns no call, the safe call skips enqueue and the listener never
        // fires.
        nextGenApiService.getDownloadList(
            token = token,
            deviceId = deviceId,
            userId = userId
        )?.enqueue(
            DownloadListCallback(
                listener
            )
        )
    }

    /**
     * Same flow as getDownloadList, narrowed to one content item by contentId.
     */
    fun getDownloadSeries(
        token: String,
        deviceId: String,
        userId: String,
        contentId: String,
        listener: (ResponseDownloadList?, Int, Boolean) -> Unit
    ) {
        nextGenApiService.getDownloadSeriesList(
            token = token,
            deviceId = deviceId,
            userId = userId,
            contentId = contentId
        )?.enqueue(
            DownloadSeriesCallback(
                listener
            )
        )
    }

    /**
     * The listener receives the message before the success flag, the order StartDownloadCallback
     * uses.
     */
    fun startDownload(
        token: String,
        deviceId: String,
        downloadRequest: DownloadRequest,
        contentCoreId: String,
        userId: String,
        listener: (ResponseStartDownload?, Int?, String?, Boolean) -> Unit
    ) {
        nextGenApiService.startDownload(
            token = token,
            deviceId = deviceId,
            downloadRequest = downloadRequest,
            userId = userId,
            contentCoreId = contentCoreId
        )?.enqueue(StartDownloadCallback(listener))
    }

    fun finishDownload(
        token: String,
        deviceId: String,
        contentCoreId: String,
        userId: String,
        listener: (ResponseStartDownload?, Int, Boolean) -> Unit
    ) {
        nextGenApiService.finishDownload(
            token = token,
            deviceId = deviceId,
            userId = userId,
            contentCoreId = contentCoreId
        )?.enqueue(FinishDownloadCallback(listener))
    }

    /**
     * Error bodies outside 500–600 are parsed by PlayableCallback, so the listener's code may come
     * from the JSON rather than the HTTP status.
     */
    fun getPlayable(
        token: String,
        deviceId: String,
        userId: String,
        contentCoreId: String,
        listener: (ResponseDownloadPlayable?, Int?, Boolean, String?) -> Unit
    ) {
        nextGenApiService.getPlayable(
            token = token,
            deviceId = deviceId,
            userId = userId,
            contentCoreId = contentCoreId
        )?.enqueue(PlayableCallback(listener))
    }

    fun deleteDownloads(
        token: String,
        deviceId: String,
        deleteDownloadRequest: DeleteDownloadRequest,
        userId: String,
        listener: (ResponseDownloadDelete?, Int?, Boolean, String?) -> Unit
    ) {
        nextGenApiService.deleteDownloadList(
            token = token,
            deviceId = deviceId,
            deleteDownloadRequest = deleteDownloadRequest,
            userId = userId
        )?.enqueue(
            DeleteDownloadsCallback(
                listener
            )
        )
    }

    fun checkUser(
        token: String,
        deviceId: String,
        userId: String,
        listener: (ResponseCheckUser?, Int?, Boolean, String?) -> Unit
    ) {
        nextGenApiService.checkUser(
            token = token,
            deviceId = deviceId,
            userId = userId
        )?.enqueue(CheckUserCallback(listener))
    }
}
