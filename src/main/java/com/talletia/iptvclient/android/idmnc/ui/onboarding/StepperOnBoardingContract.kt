/*
 * Defines the visitor-token exchange for onboarding: the presenter side starts the request, and
 * the view receives either the refresh-token wrapper or a failure message with its code.
 */
package com.talletia.iptvclient.android.idmnc.ui.onboarding

import id.cyvobex.network.api.response.WrapperResponseRefreshToken
import id.cyvobex.network.base.IViewAuth

interface StepperOnBoardingContract {

    interface PresenterStepper {

        fun onGetTokenVisitor()

    }

    interface StepperOnBoardView : IViewAuth {

        fun onGetTokenVisitorSuccess(wrapperResponseRefreshToken: WrapperResponseRefreshToken)

        fun onGetTokenVisitorFailed(message: String, code: Int)

    }

}
