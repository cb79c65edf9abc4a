package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id below a root (ViewBindings of androidx.viewbinding), with the id given first.
 */
object ViewBindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? = ViewBindings.findChildViewById(root, id)
}
