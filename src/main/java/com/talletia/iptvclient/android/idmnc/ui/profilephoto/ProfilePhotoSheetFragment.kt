/*
 * Bottom sheet that lets the user pick a new profile picture from the gallery or camera, or remove
 * the current one, and reports the result to a listener. A pick goes through ImagePicker, whose
 * result arrives in onActivityResult and is turned into a multipart part for the presenter.
 * Removal goes through a confirmation dialog and then straight to the presenter. The presenter
 * answers through onProgress, onSuccess and onFailed; the last two log an analytics event, pass a
 * localized message to the listener and dismiss the sheet. While an upload runs, the sheet cannot
 * be cancelled.
 */
package com.talletia.iptvclient.android.idmnc.ui.profilephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.github.dhaval2404.imagepicker.ImagePicker
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.databinding.FragmentProfilePhotoSheetBinding
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.file.getMimeType
import com.talletia.iptvclient.android.idmnc.helpers.uploader.RetrofitMultipartBuilder
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * The listener gets one call for each finished upload or delete, just before the sheet dismisses
 * itself.
 */
class ProfilePhotoSheetFragment(private val listener: OnProfilePictureChangeListener) :
        BaseBottomSheetDialogFragment(), ProfilePhotoContract.View {
    /**
     * This no-argument form is what the framework uses when it instantiates the fragment itself.
     */
    constructor() : this(object : OnProfilePictureChangeListener {
        override fun onProfilePictureChanged(isSuccess: Boolean, msg: String) {}
    })

    private var _binding: FragmentProfilePhotoSheetBinding? = null

    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    lateinit var presenter: ProfilePhotoContract.Presenter

    private var authSession: AuthSession? = null
    private var userSession: UserSession? = null
    private var selectedFile: File? = null
    /**
     * This flag is loaded from the arguments in setup and decides whether the remove row is
     * visible.
     */
    private var isDeleteShown: Boolean = false
    private lateinit var analyticsManager: AnalyticsManagerV2

    private var callback: OnProfilePictureChangeListener? = null

    companion object{
        /**
         * The job codes are handed to the presenter's callbacks, which pass them back to onSuccess
         * and onFailed to say which job finished.
         */
        const val ARG_KEY_DELETE_SHOWN = "DELETE_SHOWN"
        const val ARG_JOB_UPLOAD = 1
        const val ARG_JOB_DELETE = 2

        /**
         * The listener is passed through the constructor rather than the Bundle, so a fragment
         * recreated by the system gets a listener that ignores the results.
         */
        fun newInstance(isDeleteShown:Boolean, listener:OnProfilePictureChangeListener): ProfilePhotoSheetFragment {
            val fragment = ProfilePhotoSheetFragment(listener)
            val args = Bundle()
            args.putBoolean(ARG_KEY_DELETE_SHOWN, isDeleteShown)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfilePhotoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup must run before setupViews. setupViews reads isDeleteShown, which setup loads from
        // the arguments, and the click handlers call the presenter that setup creates.
        setup()
        setupViews()
        // This is set up before any click can lead to onSuccess or onFailed, which both log
        // through it.
        analyticsManager = AnalyticsManagerV2(activity)
        userSession = UserSession(context)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnProfilePictureChangeListener)
            callback = context
    }

    private fun setup() {
        authSession = AuthSession(context)
        // The token comes from the stored auth session and the language from LocaleHelper; both
        // stay fixed for this presenter's lifetime.
        presenter = ProfilePhotoPresenter(authSession!!.token, this, LocaleHelper.getLanguage(context))
        setPresenter(presenter)
        arguments?.let {
            isDeleteShown = it.getBoolean(ARG_KEY_DELETE_SHOWN)
        }
    }
    private fun setupViews() {
        // GONE, not INVISIBLE, so the hidden row takes no space.
        if (isDeleteShown)  binding.layoutRemovePhoto.visibility = View.VISIBLE
        else binding.layoutRemovePhoto.visibility = View.GONE
        onRemoveClicked()
        onGalleryClicked()
        onCameraClicked()
    }

    private fun onRemoveClicked() {
        binding.layoutRemovePhoto.setOnClickListener {
            // Delete runs only after the user confirms; the cancel and back handlers are empty and
            // leave the sheet as it is.
            val dialog = ConfirmationDialog(requireContext(), R.style.DialogThemeForCustomBackground)
            dialog.setInformationConfirmation(resources.getString(R.string.title_dialog_remove_profile_pict))
            dialog.setNegativeButtonText(getString(R.string.btn_cancel))
            dialog.setPositiveButtonText(getString(R.string.title_button_remove))
            dialog.setConfirmationTwoButton(object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onConfirmationYes() {
                    presenter.deletePhoto()
                }

                override fun onBackPressed() {}

                override fun onConfirmationNo() {}
            })
            dialog.show()
        }
    }

    private fun onGalleryClicked() {
        binding.layoutGalery.setOnClickListener {
            // The gallery pick is limited to PNG and JPEG and cropped square; request code 1090 is
            // matched in onActivityResult.
            ImagePicker.with(this)
                    .crop()
                    .galleryOnly()
                    .cropSquare()
                    .galleryMimeTypes(
                            arrayOf(
                                    "image/png",
                                    "image/jpg",
                                    "image/jpeg"
                            )
                    )
                    .compress(100)
                    .start(1090)
        }
    }

    private fun onCameraClicked() {
        binding.layoutCamera.setOnClickListener {
            // The camera shot is cropped square and saved under a folder named after the app in
            // external storage; request code 1091 is matched in onActivityResult.
            ImagePicker.with(this)
                    .cameraOnly()
                    .cropSquare()
                    .compress(100)
                    .saveDir(Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(R.string.application_name))
                    .start(1091)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try { // this prevents the java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // On failure the sheet is simply not shown, and the exception is only logged.
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and ImagePicker's error code are handled; any other result, such as a
        // cancelled pick, falls to the empty branch.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val filePath = ImagePicker.getFilePath(data)
                Log.e("TAG", "Path:$filePath")
                val file: File = ImagePicker.getFile(data)!!
                // Both request codes take the same path: keep the file and upload it at once. Any
                // other code is ignored.
                when(requestCode) {
                    1090 -> {
                        selectedFile = file
                        uploadImage(file)
                    }
                    1091 -> {
                        selectedFile = file
                        uploadImage(file)
                    }
                }
            }
            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
            }
            else -> {
            }
        }
    }

    private fun uploadImage(file: File) {
        // This blocks dismissing the sheet while the upload runs; onSuccess and onFailed set it
        // back to true.
        isCancelable = false
        // The file's MIME string, for example image/jpeg, becomes the part's media type, and the
        // part is sent under the form field name file.
        val fileType = file.getMimeType().toMediaTypeOrNull()
        val part =
                RetrofitMultipartBuilder.createPictMultipart(file, fileType!!, "file")
        presenter.uploadPhoto(part)
    }

    override fun onSuccess(task: Int) {
        analyticsManager.logEventSetting(
            ParamValue.CHANGE_PROFILE,
                ParamValue.SUCCESS.toString()
        )
        isCancelable = true
        // The task code picks the success text. An unknown code sends nothing to the listener, but
        // the sheet is still dismissed.
        when(task) {
            ARG_JOB_UPLOAD -> {
                listener.onProfilePictureChanged(true, getString(R.string.text_success_upload_profile))
            }
            ARG_JOB_DELETE -> {
                listener.onProfilePictureChanged(true, getString(R.string.text_success_delete_profile))
            }
        }
        dismiss()
    }

    /**
     * While loading, the progress layout replaces the picker options, and the options come back
     * when loading ends.
     */
    override fun onProgress(isLoading: Boolean) {
        if (isLoading) {
            binding.layoutProgressUpload.visibility = View.VISIBLE
            binding.layoutPickerImage.visibility = View.GONE
        } else {
            binding.layoutProgressUpload.visibility = View.GONE
            binding.layoutPickerImage.visibility = View.VISIBLE
        }
    }

    override fun onFailed(task: Int) {
        isCancelable = true
        analyticsManager.logEventSetting(
            ParamValue.CHANGE_PROFILE,
                ParamValue.FAILED.toString()
        )
        // Without an attached context no message is sent, yet the sheet is still dismissed below.
        context?.let {
            when(task){
                ARG_JOB_UPLOAD-> {
                    // Connectivity is checked when the failure arrives. For example, an upload cut
                    // off by losing the network reports the no-network text instead of the
                    // upload-failed text.
                    if (NetUtils.isNetworkAvailable(it)) {
                        listener.onProfilePictureChanged(false,  getString(R.string.text_failed_upload_profile))
                    } else {
                        listener.onProfilePictureChanged(false,  getString(R.string.text_popup_no_network))
                    }
                }
                ARG_JOB_DELETE -> {
                    if (NetUtils.isNetworkAvailable(it)) {
                        listener.onProfilePictureChanged(false,  getString(R.string.text_failed_delete_profile))
                    } else {
                        listener.onProfilePictureChanged(false,  getString(R.string.text_popup_no_network))
                    }
                }
            }
        }
        dismiss()
    }
}
