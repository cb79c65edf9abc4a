/*
 * Collects version-check events for MainActivity. A success hands its data to the activity. A
 * failure is logged through the activity's analytics manager with the error's code, a message, the
 * status "failed", and the user and device ids.
 */
package com.talletia.iptvclient.android.idmnc.ui.main

import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.toCode

import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityOnCreateClosure2x1(
        private val activity: MainActivity
) : FlowCollector<MainVersionUpdateEvents> {

    override suspend fun emit(value: MainVersionUpdateEvents) {
        when (value) {
            is MainVersionUpdateEvents.OnCheckVersionUpdateSuccess -> {
                activity.handleOnCheckVersionUpdateSuccess(value.data)
            }
            is MainVersionUpdateEvents.OnCheckVersionUpdateFailure -> {
                activity.analyticsManager.logEventVersioning(
                        value.error.toCode(),
                        when (val error = value.error) {
                            is GeneralError -> error.exception.message.orEmpty()
                            else -> error.message
                        },
                        "failed",
                        activity.userSession.userId,
                        activity.authSession.deviceId,
                )
            }
        }
    }

}
