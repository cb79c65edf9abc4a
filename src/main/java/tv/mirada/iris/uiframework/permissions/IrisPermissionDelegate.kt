/*
 * Lets a host start a permission request and report whether permission is granted.
 */
package tv.mirada.iris.uiframework.permissions

interface IrisPermissionDelegate {

    fun requestPermission()

    fun isPermissionGranted(): Boolean

}
