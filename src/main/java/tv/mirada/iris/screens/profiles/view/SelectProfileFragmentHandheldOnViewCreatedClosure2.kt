/*
 * Pads a view by the system bar insets, added on top of its initial padding.
 */
package tv.mirada.iris.screens.profiles.view

import android.view.View
import androidx.core.view.WindowInsetsCompat
import tv.mirada.iris.android.androidcomponents.utility.InitialPadding

internal object SelectProfileFragmentHandheldOnViewCreatedClosure2 : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(
        v: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: InitialPadding
    ) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Adding to the initial padding rather than the current one keeps repeated inset passes
        // from stacking: an initial top of 16 with a 24 status bar gives 40 every time.
        v.setPadding(
            initialPadding.left + insets.left,
            initialPadding.top + insets.top,
            initialPadding.right + insets.right,
            initialPadding.bottom + insets.bottom
        )
    }
}
