/*
 * Acquires an offline Widevine license for a streamed title and records its key set id on disk.
 * getLicense opens a MediaDrm session, fetches the manifest through the repository, parses it as
 * DASH or HLS to find Widevine scheme data, and builds an offline key request. downloadDrm posts
 * that request to the license server, stores the returned key set id with LicenseFileUtils, closes
 * the session, and then checkLicenseValid reads the file back to set isKeyValid. Failures are
 * reported through errorCode, and a NotProvisionedException sends the same MediaDrm to
 * handleProvisionError.
 */
package com.talletia.iptvclient.android.idmnc.ui.download

import android.media.MediaDrm
import android.media.NotProvisionedException
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import id.brisaza.exoplayer.model.Manifest
import id.brisaza.exoplayer.model.SchemeData
import id.brisaza.exoplayer.utils.DrmUtils
import id.brisaza.exoplayer.utils.LicenseFileUtils
import id.brisaza.exoplayer.utils.LicenseState
import id.brisaza.exoplayer.utils.ManifestUtils
import id.cyvobex.network.repository.LicenseRepository
import id.cyvobex.network.utils.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LicenseViewModel(
    private val repository: LicenseRepository
) : ViewModel() {
    /**
     * Becomes true only after the key set id written by downloadDrm reads back non-empty; nothing
     * in this class resets it to false.
     */
    private var _isKeyValid = MutableStateFlow(false)
    val isKeyValid = _isKeyValid.asStateFlow()

    /**
     * Starts at STATE_200. A manifest without Widevine scheme data writes STATE_400, and every
     * other failure in this class writes STATE_301.
     */
    internal var _errorCode = MutableStateFlow(LicenseState.STATE_200)
    val errorCode = _errorCode.asStateFlow()

    /**
     * The path and manifestUrl pair is the key under which the license file is written and later
     * read, so both calls must receive identical values.
     */
    fun getLicense(path: String, manifestUrl: String, licenseUrl: String) {
        try {
            // The outer try covers only this synchronous setup: launch returns at once, so
            // exceptions thrown inside the coroutine never reach the outer catch.
            val mediaDrm = MediaDrm(C.WIDEVINE_UUID)
            val sessionId = mediaDrm.openSession()

            viewModelScope.launch {
                // collectLatest cancels the handling of an earlier emission if the flow emits
                // again before that handling finishes.
                repository.getKeySetId(manifestUrl).collectLatest {
                    when (it) {
                        is ApiResponse.Success -> {
                            try {
                                val drmData: SchemeData?
                                val manifest: Manifest? = when (Util.inferContentType(manifestUrl)) {
                                    C.TYPE_DASH -> { ManifestUtils.parseMpdManifest(it.data!!) }
                                    C.TYPE_HLS -> { ManifestUtils.parseM3U8Manifest(Uri.parse(manifestUrl), it.data!!) }
                                    else -> null
                                }

                                drmData = manifest?.let { parsed ->
                                    DrmUtils.getSchemeData(
                                        schemeDatas = parsed.schemeDatas,
                                        uuid = C.WIDEVINE_UUID
                                    )
                                }

                                if (drmData == null) {
                                    _errorCode.value = LicenseState.STATE_400
                                } else {
                                    val schemeInitData: ByteArray = DrmUtils.getSchemeInitData(drmData)
                                    val schemeMimeType: String? = DrmUtils.getSchemeMimeType(drmData, C.WIDEVINE_UUID)
                                    // KEY_TYPE_OFFLINE makes the later provideKeyResponse return a
                                    // key set id that can be persisted. The returned request bytes
                                    // are opaque and are sent unchanged.
                                    val keyRequest = mediaDrm.getKeyRequest(
                                        /* scope = */ sessionId,
                                        /* init = */ schemeInitData,
                                        /* mimeType = */ schemeMimeType,
                                        /* keyType = */ MediaDrm.KEY_TYPE_OFFLINE,
                                        /* optionalParameters = */ null,
                                    )

                                    val body = keyRequest.data.toRequestBody("application/octet-stream".toMediaTypeOrNull())
                                    downloadDrm(
                                        mediaDrm = mediaDrm,
                                        path = path,
                                        sessionId = sessionId,
                                        licenseUrl = licenseUrl,
                                        manifestUrl = manifestUrl,
                                        requestBody = body,
                                    )
                                }
                            } catch (_: NotProvisionedException) {
                                // This is raised when the device lacks Widevine provisioning. The
                                // key request is not retried here, and errorCode is left
                                // unchanged.
                                handleProvisionError(mediaDrm)
                            } catch (_: Exception) {
                                _errorCode.value = LicenseState.STATE_301
                            }
                        }

                        is ApiResponse.Error -> {
                            _errorCode.value = LicenseState.STATE_301
                        }

                        is ApiResponse.Empty -> {
                            _errorCode.value = LicenseState.STATE_301
                        }
                    }
                }
            }
        } catch (_: Exception) {
            _errorCode.value = LicenseState.STATE_301
        }
    }

    /**
     * Suspends until the repository flow completes. Exceptions from MediaDrm propagate into
     * getLicense's inner try and end as STATE_301.
     */
    internal suspend fun downloadDrm(
        mediaDrm: MediaDrm,
        path: String,
        sessionId: ByteArray,
        licenseUrl: String,
        manifestUrl: String,
        requestBody: RequestBody,
    ) = repository.downloadDrm(licenseUrl, requestBody).collectLatest {
        when (it) {
            is ApiResponse.Success -> {
                // A Success response with null data does nothing, so neither errorCode nor
                // isKeyValid changes.
                it.data?.let { data ->
                    val keySetId = mediaDrm.provideKeyResponse(sessionId, data)

                    // For offline keys, an empty or null id means nothing can be restored later,
                    // so it is treated as a failure.
                    if (keySetId == null || keySetId.isEmpty()) {
                        _errorCode.value = LicenseState.STATE_301
                    } else {
                        LicenseFileUtils.writeLicenseFile(
                            /* folderPath = */ path,
                            /* manifestUrl = */ manifestUrl,
                            /* byteArray = */ keySetId
                        )
                        // The session is closed only after the id is saved; offline keys are later
                        // restored from the key set id in a new session.
                        mediaDrm.closeSession(sessionId)
                        checkLicenseValid(
                            path = path,
                            manifestUrl = manifestUrl,
                            mediaDrm = mediaDrm,
                            sessionId = sessionId
                        )
                    }
                }
            }

            is ApiResponse.Error -> {
                _errorCode.value = LicenseState.STATE_301
            }

            is ApiResponse.Empty -> {
                _errorCode.value = LicenseState.STATE_301
            }
        }
    }

    internal fun checkLicenseValid(
        path: String,
        manifestUrl: String,
        mediaDrm: MediaDrm,
        sessionId: ByteArray
    ) {
        try {
            // This must use the same folder and manifestUrl that writeLicenseFile used, or the
            // read finds no license.
            val keySetId = LicenseFileUtils.readLicenseFile(
                folderPath = path,
                manifestUrl = manifestUrl
            )

            if (keySetId == null || keySetId.isEmpty()) {
                _errorCode.value = LicenseState.STATE_301
            } else {
                _isKeyValid.value = true
            }
        } catch (_: Exception) {
            _errorCode.value = LicenseState.STATE_301
        }
    }

    suspend fun handleProvisionError(mediaDrm: MediaDrm) {
        // provisionRequest supplies both the provisioning server URL and the opaque signed payload
        // that is appended below.
        val request = mediaDrm.provisionRequest
        // The provisioning server receives the signed request as a query parameter
        val url = request.defaultUrl + "&signedRequest=" + String(request.data)

        // Each emission of the provisioning response is handed to the closure together with this
        // view model and the same MediaDrm.
        repository.makeProvision(url).collectLatest(LicenseViewModelHandleProvisionErrorClosure2(this, mediaDrm))
    }
}
