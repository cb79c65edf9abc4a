package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.User

import unnamed.DeviceCleanupTask
import unnamed.DeviceRefreshTask

class AndroidIrisInterfaceClosure : UserService.Delegate {
    /**
     * A user change is passed on to every UserSessionBasedService as a removal of that user.
     */
    override fun onUserChanged(user: User) {
        for (service in AndroidIrisInterface.getServices()) {
            if (service is UserSessionBasedService) {
                service.onUserRemoved(user)
            }
        }
    }

    override fun onUserCleared() {
        AndroidIrisInterface.notifyUserSessionRemoved()
    }

    override fun onUserLoggedIn(user: User?) {
        // Updates the user while holding the class lock, but messaging is configured after the
        // lock is released.
        synchronized(AndroidIrisInterface::class.java) { AndroidIrisInterface.onUserUpdated(user) }
        AndroidIrisInterface.configureMessaging(null, null, user?.getName())
    }

    override fun onUserSessionUpdated(user: User?) {
        synchronized(AndroidIrisInterface::class.java) {
            // Refreshes the device when a session exists. With no user, cleanup runs only in
            // device register mode.
            if (user != null) {
                AndroidIrisInterface.getBackgroundTasksService()
                    .execute(DeviceRefreshTask(user, 1))
            } else if (AndroidIrisInterface.getIsDeviceRegisterMode()) {
                AndroidIrisInterface.getBackgroundTasksService()
                    .execute(DeviceCleanupTask(1))
            }
        }
        AndroidIrisInterface.configureMessaging(null, null, user?.getName())
    }
}
