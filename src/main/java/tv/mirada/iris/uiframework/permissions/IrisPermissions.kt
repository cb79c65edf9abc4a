/*
 * Combines the delegate and listener roles with a delegate setter and listener registration.
 */
package tv.mirada.iris.uiframework.permissions

interface IrisPermissions : IrisPermissionDelegate, IrisPermissionListener {
    fun setDelegate(delegate: IrisPermissionDelegate?)
    fun addListener(listener: IrisPermissionListener)
    fun removeListener(listener: IrisPermissionListener)
}
