/*
 * Reacts to user-session events from UserService by forwarding them to AndroidIrisInterface and
 * its registered services. User updates are applied while holding the AndroidIrisInterface class
 * lock. onUserLoaded hands that work to the background task executor, whereas onUserChanged runs
 * it on the calling thread. Both then reconfigure messaging with the user's name, or with null
 * when there is no user.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.User

class AndroidIrisInterfaceClosure : UserService.Delegate {
    override fun onUserLoggingIn(user: User) {
        for (service in AndroidIrisInterface.getServices()) {
            // Only services implementing UserSessionBasedService are told, and they receive
            // onUserRemoved with the user who is logging in.
            if (service is UserSessionBasedService) {
                service.onUserRemoved(user)
            }
        }
    }

    override fun onLoggedOut() {
        AndroidIrisInterface.notifyUserSessionRemoved()
    }

    override fun onUserChanged(user: User?) {
        synchronized(AndroidIrisInterface::class.java) { AndroidIrisInterface.onUserUpdated(user) }
        AndroidIrisInterface.configureMessaging(null, null, user?.name)
    }

    override fun onUserLoaded(user: User?) {
        synchronized(AndroidIrisInterface::class.java) {
            if (user != null) {
                AndroidIrisInterface.getBackgroundTasksService()
                    .execute { AndroidIrisInterface.onUserUpdated(user) }
            } else if (AndroidIrisInterface.isDeviceRegisterMode) {
                AndroidIrisInterface.getBackgroundTasksService()
                    .execute { AndroidIrisInterface.notifyUserSessionRemoved() }
            }
        }
        AndroidIrisInterface.configureMessaging(null, null, user?.name)
    }
}
