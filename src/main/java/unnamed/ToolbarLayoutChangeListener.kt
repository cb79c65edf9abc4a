package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import tv.mirada.iris.android.televisa.databinding.SecondaryScreenTvBinding
import tv.mirada.iris.android.televisa.framescreens.view.GenericSecondaryFrameScreenFragment

/**
 * Keeps the status bar background strip of a secondary screen as tall as the top inset last
 * applied to its toolbar, each time the toolbar is laid out again.
 */
class ToolbarLayoutChangeListener(
    private val binding: SecondaryScreenTvBinding,
    private val fragment: GenericSecondaryFrameScreenFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val height = fragment.statusBarInsets.top
        if (binding.baseScreenMainStatusbarBackground.layoutParams?.height != height) {
            binding.baseScreenMainStatusbarBackground.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }
        }
    }
}
