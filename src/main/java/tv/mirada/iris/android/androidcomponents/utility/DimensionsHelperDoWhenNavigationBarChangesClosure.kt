/*
 * Works as a function value that takes a view, its window insets and the view's initial padding,
 * and reads the navigation bar insets from those insets.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.view.View
import androidx.core.view.WindowInsetsCompat

internal class DimensionsHelperDoWhenNavigationBarChangesClosure internal constructor() :
    (View, WindowInsetsCompat, InitialPadding) -> Unit {

    override fun invoke(v: View, insets: WindowInsetsCompat, padding: InitialPadding) {
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // No action is attached here, so the call always fails.
        throw NullPointerException()
    }
}
