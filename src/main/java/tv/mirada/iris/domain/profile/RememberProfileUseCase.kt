/*
 * Holds the remember-profile storage, exposing the implementation only through the
 * RememberProfileStorage interface; it has no behaviour of its own.
 */
package tv.mirada.iris.domain.profile

import tv.mirada.iris.android.androidinterface.service.RememberProfileStorage
import tv.mirada.iris.android.androidinterface.service.RememberProfileStorageImpl

class RememberProfileUseCase(
    rememberProfileStorage: RememberProfileStorageImpl) {
    val rememberProfileStorage: RememberProfileStorage = rememberProfileStorage

}
