/*
 * Fans each user-activity event out to every registered receiver, in insertion order, through a
 * shared linked set.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.presenters.inactivity.UserActivityReceiver

object RootUserActivityReceiver : UserActivityReceiver {
    override fun onUserActivity() {
        activityReceivers.forEach(UserActivityReceiver::onUserActivity)
    }

    val activityReceivers = linkedSetOf<UserActivityReceiver>()
}
