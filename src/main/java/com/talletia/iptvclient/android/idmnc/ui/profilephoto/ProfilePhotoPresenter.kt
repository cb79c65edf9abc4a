/*
 * Sends profile-picture upload and delete requests with the session token and reports each outcome
 * back to the view. Each call is enqueued asynchronously. Its callback first runs the BaseCallback
 * super method, then calls onSuccess or onFailed with the fragment's job constant, so the view can
 * tell the two jobs apart. Upload also switches the view's progress state on before the request
 * and off in both of its callbacks.
 */
package com.talletia.iptvclient.android.idmnc.ui.profilephoto

import com.talletia.iptvclient.android.idmnc.base.BasePresenter

import id.cyvobex.network.api.response.WrapperResponseStatus
import id.cyvobex.network.base.BaseCallback

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response

class ProfilePhotoPresenter(val token: String, val view: ProfilePhotoContract.View, val lang: String) : BasePresenter(view, lang), ProfilePhotoContract.Presenter {
    /**
     * These hold the latest enqueued call of each kind; a new request replaces the stored
     * reference.
     */
    private var uploadCall: Call<WrapperResponseStatus>? = null
    private var deleteCall: Call<WrapperResponseStatus>? = null

    override fun uploadPhoto(file: MultipartBody.Part) {
        // Progress is switched on before enqueueing and switched off again in both upload
        // callbacks.
        view.onProgress(true)
        uploadCall = apiService.postProfilePicture(token, file)
        uploadCall?.enqueue(object : BaseCallback<WrapperResponseStatus?>() {
            override fun onResponse(call: Call<WrapperResponseStatus?>, response: Response<WrapperResponseStatus?>) {
                super.onResponse(call, response)
                view.onProgress(false)
                val data = response.body()
                val responseStatus = data?.status
                if (response.isSuccessful) {
                    // An HTTP success counts as success only when the body's status reports
                    // success; a failed or missing status is reported as failure.
                    if (responseStatus?.isSuccessful() == true) {
                        view.onSuccess(ProfilePhotoSheetFragment.ARG_JOB_UPLOAD)
                    } else {
                        view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_UPLOAD)
                    }
                } else {
                    // A non-2xx HTTP status counts as a failure whatever the body holds.
                    view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_UPLOAD)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus?>, t: Throwable) {
                super.onFailure(call, t)
                view.onProgress(false)
                // Transport errors, where no HTTP response arrives at all, end up here.
                view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_UPLOAD)
            }
        })
    }

    override fun deletePhoto() {
        deleteCall = apiService.deleteProfilePicture(token)
        deleteCall?.enqueue(object : BaseCallback<WrapperResponseStatus?>() {

            override fun onResponse(call: Call<WrapperResponseStatus?>, response: Response<WrapperResponseStatus?>) {
                super.onResponse(call, response)
                view.onProgress(false)
                val data = response.body()
                val responseStatus = data?.status
                // Success needs both a 2xx HTTP code and a body status that reports success; any
                // HTTP error calls onFailed for the delete job.
                if (response.isSuccessful) {
                    responseStatus?.let {
                        // An HTTP success whose status reports failure calls onFailed.
                        if (it.isSuccessful()) {
                            view.onSuccess(ProfilePhotoSheetFragment.ARG_JOB_DELETE)
                        } else {
                            view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_DELETE)
                        }
                    }
                } else {
                    view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_DELETE)
                }
            }

            override fun onFailure(call: Call<WrapperResponseStatus?>, t: Throwable) {
                super.onFailure(call, t)
                view.onFailed(ProfilePhotoSheetFragment.ARG_JOB_DELETE)
            }
        })
    }
}
