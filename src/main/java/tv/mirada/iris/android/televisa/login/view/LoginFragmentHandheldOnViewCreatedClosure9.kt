/*
 * Pads a view by its recorded initial padding plus the current system-bar insets, so content
 * clears the status and navigation bars.
 */
package tv.mirada.iris.android.televisa.login.view

import android.view.View

import androidx.core.view.WindowInsetsCompat

import tv.mirada.iris.android.androidcomponents.utility.InitialPadding

internal object LoginFragmentHandheldOnViewCreatedClosure9 : Function3<View, WindowInsetsCompat, InitialPadding, Unit> {

    override fun invoke(v: View, windowInsets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // Padding is built from the initial values, not the current ones, so it never accumulates:
        // initial top 16 with a 24-pixel status bar gives 40, and a second pass still gives 40.
        v.setPadding(
            initialPadding.left + insets.left,
            initialPadding.top + insets.top,
            initialPadding.right + insets.right,
            initialPadding.bottom + insets.bottom
        )
    }

}
