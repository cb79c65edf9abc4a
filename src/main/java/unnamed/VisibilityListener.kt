package unnamed

import android.view.View
import androidx.core.view.WindowInsetsCompat
import tv.mirada.iris.android.androidcomponents.utility.InitialPadding

/**
 * Keeps the player controls clear of the system bars: the view's own padding plus the system bar
 * insets.
 */
class VisibilityListener(private val owner: Any, @JvmField val kind: Int = 0) : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(padding.left + bars.left, padding.top + bars.top, padding.right + bars.right, padding.bottom + bars.bottom)
    }
}
