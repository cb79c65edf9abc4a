package tv.mirada.iris.screens.mydownloads

import com.talletia.iptvclient.android.idmnc.R
import kotlin.math.roundToInt

/**
 * Shows the share of the storage in use, in percent, on the storage element of the screen. A
 * share that can't be computed (no storage) shows as 0.
 */
class ProgressAction(
    private val fragment: MyDownloadsFragment,
    private val usedPercentage: Float
) : Runnable {

    override fun run() {
        val percentage = runCatching { usedPercentage.roundToInt() }.getOrDefault(0)
        fragment.binding.storageLayout.label.text =
            fragment.getString(R.string.label_percentage, percentage)
    }
}
