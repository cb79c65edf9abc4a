/*
 * Forwards every throwable it receives to Firebase's exception recorder without rethrowing it.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.shared.firebase.FirebaseManager

public object SecureStorageErrorReporter : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        FirebaseManager.getInstance().recordException(throwable)
    }

}
