package tv.mirada.iris.uiframework.permissions

/**
 * Listen for  permission request.
 */
interface IrisPermissionListener {
    /**
     * This method is called when the permission is granted.
     *
     * @param requestCode the code to identify the request
     */
    fun onPermissionGranted(requestCode: Int)

    /**
     * This method is called when a permission is denied.
     *
     * @param requestCode the code to identify the request
     */
    fun onPermissionDenied(requestCode: Int)
}
