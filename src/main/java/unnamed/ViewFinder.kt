package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a child view by id below a root view (id first, root second), as the view bindings
 * do; null when the root holds no view with that id.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? =
        rootView?.let { ViewBindings.findChildViewById<View>(it, id) }

    @JvmStatic
    fun find(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)
}
