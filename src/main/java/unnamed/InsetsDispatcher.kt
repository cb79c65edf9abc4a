package unnamed

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import tv.mirada.iris.android.androidcomponents.utility.InitialPadding

/**
 * Window insets listener that hands each inset pass, with the view's original padding, to an
 * action. The insets are passed on unconsumed.
 */
class InsetsDispatcher(
    private val action: (View, WindowInsetsCompat, InitialPadding) -> Unit,
    private val originalPadding: InitialPadding,
    private val suppressLogging: Boolean
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!suppressLogging) {
            Log.d("DimensionsHelper", "insets applied to $v: $insets")
        }
        action(v, insets, originalPadding)
        return insets
    }
}
