/*
 * Defines the two outcomes of the splash screen's version check: the response data on success, or
 * the error on failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.splashscreen

import id.cyvobex.network.api.response.WrapperResponseCheckVersion
import id.cyvobex.network.utils.Error

sealed class SplashAppVersionUpdatesEvents {

    data class OnCheckVersionSuccess(val data: WrapperResponseCheckVersion) : SplashAppVersionUpdatesEvents()

    data class OnCheckVersionFailure(val error: Error) : SplashAppVersionUpdatesEvents()

}
