package tv.mirada.iris.screens.mydownloads

import com.talletia.iptvclient.android.idmnc.R

/**
 * Draws the storage figures (bytes) on the storage element's pie chart: the space other content
 * uses, the downloads, and the free space, as the storage sheet does.
 */
class StorageAction(
    private val fragment: MyDownloadsFragment,
    private val totalCapacityBytes: Long,
    private val freeBytes: Long,
    private val downloadsBytes: Long
) : Runnable {

    override fun run() {
        val others = totalCapacityBytes - freeBytes - downloadsBytes
        with(fragment.binding.storageLayout.pieChart) {
            clearSlices()
            addSlice(others.toFloat(), R.color.dnp_capacity_used1_color)
            addSlice(downloadsBytes.toFloat(), R.color.dnp_capacity_used2_color)
            addSlice(freeBytes.toFloat(), R.color.dnp_capacity_used3_color)
        }
    }
}
