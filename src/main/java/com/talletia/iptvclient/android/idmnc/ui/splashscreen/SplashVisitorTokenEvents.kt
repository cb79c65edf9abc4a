/*
 * Carries the outcome of a visitor token request: the token string on success, or the error
 * otherwise.
 */
package com.talletia.iptvclient.android.idmnc.ui.splashscreen

import id.cyvobex.network.utils.Error

sealed class SplashVisitorTokenEvents {

    data class OnGetVisitorTokenSuccess(val token: String) : SplashVisitorTokenEvents()

    data class OnGetVisitorTokenFailure(val error: Error) : SplashVisitorTokenEvents()

}
