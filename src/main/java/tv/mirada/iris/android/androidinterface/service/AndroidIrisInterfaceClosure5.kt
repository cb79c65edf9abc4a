/*
 * Provides the current user service's partition name, or null when there is no user service.
 */
package tv.mirada.iris.android.androidinterface.service

class AndroidIrisInterfaceClosure5 : PartitionProvider {
    override fun getPartitionName(): String? {
        val userService = AndroidIrisInterface.getUserService()

        return userService?.getPartitionName()
    }
}
