/*
 * Computes a bounds rectangle for a text position and records it in the purchase repository. The
 * position comes from mapping the start of the region's range through the price formatter. The
 * bounds are taken from the location at that position or at the position before it, or are built
 * from a measured sample-text height.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.PurchaseRepository

class PurchaseSpotCheck(
    private val purchaseRepository: PurchaseRepository,
    private val regionInfo: RegionInfo,
    private val timeSource: TimeSource,
    private val locationSource: LocationSource,
    private val priceFormatter: PriceFormatter
) {

    suspend operator fun invoke() {
        val now = timeSource.timeRange
        val location = locationSource.location
        val language = Ranges.start(regionInfo.range)

        val i = priceFormatter.map(language)
        // Past the end the previous position is used; with nothing before it a default size is measured.
        val bounds = when {
            // For text of length 5: i = 2 uses boundsAt(2) and i = 5 uses boundsAt(4), while i = 0
            // reaches the fallback only when the text is empty.
            i < location.content.text.length -> {
                location.boundsAt(i)
            }

            i != 0 -> {
                location.boundsAt(i - 1)
            }

            else -> {
                val size = TextSizing.measure(
                    now.format,
                    now.scale,
                    now.loader,
                    TextSizing.SAMPLE_TEXT,
                    1,
                )
                // The fallback rectangle starts at the origin and is one unit wide, with its
                // height unpacked from the measured sample-text size.
                Bounds(0.0f, 0.0f, 1.0f, PackedSize.height(size))
            }
        }
        purchaseRepository.record(bounds)
    }
}
