package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id below a root, as the view binding classes do (ViewBindings of
 * androidx.viewbinding), with the id given first.
 */
object BindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}
