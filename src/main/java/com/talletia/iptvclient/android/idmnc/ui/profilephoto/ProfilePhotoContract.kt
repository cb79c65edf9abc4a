/*
 * Pairs the profile-photo view with its presenter. The presenter runs the upload and delete
 * requests, and the view gets progress toggles plus success or failure, each tagged with an
 * integer task code.
 */
package com.talletia.iptvclient.android.idmnc.ui.profilephoto

import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth

import id.cyvobex.network.base.BaseViewInterface
import id.cyvobex.network.base.IViewAuth

import okhttp3.MultipartBody

interface ProfilePhotoContract {
    interface View : BaseViewInterface<Presenter>, IViewAuth {
        fun onSuccess(task: Int)
        fun onFailed(task: Int)
        fun onProgress(isLoading: Boolean)
    }

    interface Presenter : IPresenterAuth {
        fun uploadPhoto(file: MultipartBody.Part)
        fun deletePhoto()
    }
}
