/*
 * Forwards permission requests and checks to a weakly held delegate, and fans out grant and deny
 * results to the registered listeners.
 */
package tv.mirada.iris.uiframework.permissions

import java.lang.ref.WeakReference

class IrisPermissionManager() : IrisPermissions {

    /**
     * Unsynchronized list; callbacks are dispatched over a copy, so adding or removing
     * during a callback dispatch is allowed.
     */
    private val listeners = ArrayList<IrisPermissionListener>()
    /**
     * Held weakly, so the manager does not keep the delegate alive; once it is collected or set to
     * null, requestPermission does nothing and isPermissionGranted returns false.
     */
    @Volatile private var delegateRef : WeakReference<IrisPermissionDelegate?> = WeakReference<IrisPermissionDelegate?>(null)

    /**
     * Every listener registered at the moment of the call receives the same request code.
     */
    override fun onPermissionGranted(requestCode: Int) {
        listeners.toList().forEach {
            it.onPermissionGranted(requestCode)
        }
    }

    override fun requestPermission() {
        delegateRef.get()?.requestPermission()
    }

    override fun isPermissionGranted(): Boolean {
        return delegateRef.get()?.isPermissionGranted() ?: false
    }

    override fun onPermissionDenied(requestCode: Int) {
        listeners.toList().forEach {
            it.onPermissionDenied(requestCode)
        }
    }

    override fun setDelegate(delegate: IrisPermissionDelegate?) {
        delegateRef = WeakReference<IrisPermissionDelegate?>( delegate )
    }

    override fun addListener(listener: IrisPermissionListener) {
        // Duplicates are ignored, so each listener gets one callback per result.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: IrisPermissionListener) {
        listeners.remove(listener)
    }
}
