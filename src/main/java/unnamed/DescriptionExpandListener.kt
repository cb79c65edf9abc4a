package unnamed

import android.view.View
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoViewLayoutBinding
import tv.mirada.iris.screens.extendedinfo.ExtendedInfoFragment

/**
 * A click on the extended info description: an expanded description collapses again, a collapsed
 * one is shown in full.
 */
class DescriptionExpandListener(
    private val binding: ExtendedInfoViewLayoutBinding,
    private val fragment: ExtendedInfoFragment,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (binding.descriptionText.maxLines == Int.MAX_VALUE) {
            fragment.collapseDescription()
        } else {
            fragment.expandDescription()
        }
    }
}
