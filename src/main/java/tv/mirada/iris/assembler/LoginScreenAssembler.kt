/*
 * Supplies the login screen's use cases, each built anew per call. It also holds one
 * ExternalLoginAPI, created lazily on first access and kept for this assembler.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.domain.UserFeaturesUseCase
import tv.mirada.iris.domain.user.GetUserUseCase

class LoginScreenAssembler {

    fun createGetUserUseCase(): GetUserUseCase = GetUserUseCase(AndroidIrisInterface.getUserService())

    fun createUserFeaturesUseCase(): UserFeaturesUseCase = UseCaseAssembler.createUserFeaturesUseCase()

    val externalLoginAPI by lazy {
        ExternalLoginAPI()
    }
}
