/*
 * Serves the download screens. Each public method passes a request to DownloadRepository or
 * AppRatingRepository, adding the injected deviceID where the call takes one. It turns the
 * callback's result into a Resource and posts it to one MutableLiveData per operation. On success
 * the Resource wraps the response. On failure it wraps the error with the callback message or an
 * empty string. Only the cached list comes from DownloadDao, and it is exposed read-only through
 * downloads. The methods share only these LiveData fields, so no call order is needed, but a later
 * result replaces an earlier one in the same field.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talletia.iptvclient.android.idmnc.base.BaseViewModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadDao
import com.talletia.iptvclient.android.idmnc.data.local.cache.download.DownloadModel
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.request.DownloadRequest
import id.cyvobex.network.api.request.SaveRatingRequest
import id.cyvobex.network.api.response.ResponseCheckUser
import id.cyvobex.network.api.response.ResponseDownloadDelete
import id.cyvobex.network.api.response.ResponseDownloadList
import id.cyvobex.network.api.response.ResponseDownloadPlayable
import id.cyvobex.network.api.response.ResponseSaveRating
import id.cyvobex.network.api.response.ResponseShowRating
import id.cyvobex.network.api.response.ResponseStartDownload
import id.cyvobex.network.models.nextgen.Resource
import id.cyvobex.network.repository.AppRatingRepository
import id.cyvobex.network.repository.DownloadRepository
import kotlinx.coroutines.launch

class DownloadViewModel(
    private val repository: DownloadRepository,
    private val appRatingRepository: AppRatingRepository,
    private val dao: DownloadDao,
    private val deviceID: String,
    context: Context
) : BaseViewModel(context) {
    /**
     * Both getDownloadList and getDownloadSeriesData post here, so an observer sees whichever
     * callback posted last and cannot tell the two apart.
     */
    var downloadList = MutableLiveData<Resource<ResponseDownloadList>>()
    var startDownload = MutableLiveData<Resource<ResponseStartDownload>>()
    var deleteDownload = MutableLiveData<Resource<ResponseDownloadDelete>>()
    /**
     * Finishing a download reuses the start-download response type.
     */
    var finishDownload = MutableLiveData<Resource<ResponseStartDownload>>()
    var checkUser = MutableLiveData<Resource<ResponseCheckUser>>()
    var isPlayable = MutableLiveData<Resource<ResponseDownloadPlayable>>()
    var getShowRating = MutableLiveData<Resource<ResponseShowRating>>()
    var saveRating = MutableLiveData<Resource<ResponseSaveRating>>()

    /**
     * The backing field stays private so only this class writes the cached list; observers get the
     * read-only LiveData view below.
     */
    private val _downloads = MutableLiveData<List<DownloadModel>>()
    val downloads: LiveData<List<DownloadModel>>
        get() = _downloads

    /**
     * Reads the cached rows for userId inside viewModelScope, so the work is cancelled when the
     * ViewModel is cleared; postValue then hands the list to observers on the main thread.
     */
    fun getDownloadListFromDB(userId: String) {
        viewModelScope.launch {
            _downloads.postValue(dao.getAllDownloads(userId))
        }
    }

    fun getDownloadList(token: String, userId: String) {
        // postValue lets the callback deliver from any thread; if several values are posted before
        // dispatch, observers receive only the latest.
        repository.getDownloadList(token, deviceID, userId) { response, error, isSuccess ->
            if (isSuccess!!) {
                downloadList.postValue(Resource.success(response))
            } else {
                downloadList.postValue(Resource.error("", error!!, null))
            }
        }
    }

    fun getDownloadSeriesData(token: String, userId: String, contentId: String) {
        repository.getDownloadSeries(token, deviceID, userId, contentId) { response, error, isSuccess ->
            if (isSuccess!!) {
                downloadList.postValue(Resource.success(response))
            } else {
                downloadList.postValue(Resource.error("", error!!, null))
            }
        }
    }

    fun checkUser(token: String, userId: String?) {
        // userId is nullable in the signature, but this call requires it to be non-null.
        repository.checkUser(token, deviceID, userId!!) { response, error, isSuccess, message ->
            if (isSuccess!!) {
                checkUser.postValue(Resource.success(response))
            } else {
                checkUser.postValue(Resource.error(message!!, error!!, null))
            }
        }
    }

    fun startDownload(token: String, downloadRequest: DownloadRequest, userId: String, contentCoreId: String) {
        // The repository takes contentCoreId before userId, the reverse of this method's
        // parameters, and its callback lists message before isSuccess, unlike the other download
        // calls.
        repository.startDownload(token, deviceID, downloadRequest, contentCoreId, userId) { response, error, message, isSuccess ->
            val data = response
            if (isSuccess!!) {
                startDownload.postValue(Resource.success(data))
            } else {
                startDownload.postValue(Resource.error(message!!, error!!, null))
            }
        }
    }

    fun deleteDownloads(token: String, deleteDownloadRequest: DeleteDownloadRequest, userId: String) {
        repository.deleteDownloads(token, deviceID, deleteDownloadRequest, userId) { response, error, isSuccess, message ->
            if (isSuccess!!) {
                deleteDownload.postValue(Resource.success(response))
            } else {
                deleteDownload.postValue(Resource.error(message!!, error!!, null))
            }
        }
    }

    fun finishDownloads(token: String, contentCoreId: String, userId: String) {
        repository.finishDownload(token, deviceID, contentCoreId, userId) { response, error, isSuccess ->
            if (isSuccess!!) {
                finishDownload.postValue(Resource.success(response))
            } else {
                finishDownload.postValue(Resource.error("", error!!, null))
            }
        }
    }

    fun checkPlayable(token: String, userId: String?, contentCoreId: String) {
        repository.getPlayable(token, deviceID, userId!!, contentCoreId) { response, error, isSuccess, message ->
            if (isSuccess!!) {
                isPlayable.postValue(Resource.success(response))
            } else {
                isPlayable.postValue(Resource.error(message!!, error!!, null))
            }
        }
    }

    fun getShowRatingStatus() {
        appRatingRepository.showRating { response, error, isSuccess ->
            if (isSuccess!!) {
                // A successful callback with a null response posts nothing, so the previous rating
                // status stays in place.
                response?.let {
                    getShowRating.postValue(Resource.success(it))
                }
            } else {
                // When error is null, the LiveData receives null itself rather than a Resource.
                getShowRating.postValue(error?.let { Resource.error("", it, null) })
            }
        }
    }

    fun saveRating(star: Int, comment: String) {
        // star and comment go into the request unchanged; no range check on star is made here.
        val request = SaveRatingRequest(star, comment)
        appRatingRepository.saveRating(request) { response, error, isSuccess ->
            if (isSuccess!!) {
                saveRating.postValue(Resource.success(response))
            } else {
                saveRating.postValue(Resource.error("", error!!, null))
            }
        }
    }
}
