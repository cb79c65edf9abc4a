/*
 * Backs the session-refresh interceptor with the current UserService. It reads the session token
 * from the user's name field and stores a newly received authorization there. To renew, it logs in
 * again with the saved username and the password kept in secure storage under "pass". It logs out
 * when renewal fails.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.IrisInterfaceException
import tv.mirada.iris.android.androidinterface.comms.interceptors.RefreshUserSessionInterceptor

class AndroidIrisInterfaceClosure3 : RefreshUserSessionInterceptor.Callbacks {
    override fun onRenewFailed() {
        val userService = AndroidIrisInterface.getUserService()
        userService?.logout()
    }

    override fun onAuthorizationReceived(authorization: String?) {
        val userService = AndroidIrisInterface.getUserService() ?: return
        val user = userService.getUser()

        // Only a changed value is stored; the delegate is told before the user is saved under the
        // key "user", and a null authorization returns early with nothing changed.
        if (user?.name != authorization) {
            val userN = userService.getUser()
            if (userN != null) {
                userN.name = authorization ?: return
                userService.delegate.onUserChanged(userN)
                userService.serializer.save(userN, "user")
            }
        }
    }

    override fun renewSession(): Boolean {
        val userService = AndroidIrisInterface.getUserService() ?: return false

        // Any failure, including a null username or stored password caught by the !! checks, leads
        // to a logout attempt. The inner catch then rethrows the error wrapped, and the outer
        // catch turns it into false.
        return try {
            try {
                userService
                    .login(
                        userService.username!!,
                        AndroidIrisInterface.getSecureDataStorage().retrieve("pass")!!,
                        true,
                        null,
                        null,
                        null
                    )
                true
            } catch (e: Throwable) {
                try {
                    userService.logout()
                } catch (t: Throwable) {
                    // Printed only when logout itself throws; the original error is still the one
                    // that gets wrapped.
                    e.printStackTrace()
                }
                throw IrisInterfaceException(e.message, e)
            }
        } catch (e: Throwable) {
            false
        }
    }

    override fun getSessionToken(): String? {
        val userService = AndroidIrisInterface.getUserService()
        val user = userService?.getUser()
        return if (user != null) user.name else null
    }
}
