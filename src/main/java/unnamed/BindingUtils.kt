package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id below a root, as the view binding classes do (ViewBindings of
 * androidx.viewbinding), with the id given first. Called with a type argument it gives that view
 * type; without one, a plain View.
 */
object BindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    @JvmName("findTypedChildViewById")
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}
