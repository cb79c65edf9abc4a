/*
 * Wraps the two possible outcomes of a version-update check, success data or an error, so one
 * stream can carry either.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import id.cyvobex.network.features.version.model.domain.VersionUpdate
import id.cyvobex.network.utils.Error

sealed class MainVersionUpdateEvents {
    data class OnCheckVersionUpdateSuccess(val data: VersionUpdate) :
        MainVersionUpdateEvents()

    data class OnCheckVersionUpdateFailure(val error: Error) : MainVersionUpdateEvents()
}
