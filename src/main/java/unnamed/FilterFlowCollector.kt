/*
 * Wraps a flow collector and transforms each value by mode before forwarding it. Modes 0 and 1
 * treat the value as a list of navigation entries and forward only those whose destination's
 * navigator is named "composable". Any other mode treats the value as a packed size and forwards a
 * ScaleSize, or forwards nothing when either side is too small.
 */
package unnamed

import kotlin.math.roundToInt

class FilterFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val mode: Int,
) : FlowCollector<T> {

    override suspend fun emit(it: T) {

        when (mode) {

            0, 1 -> {
                collector.emit(
                    (it as List<*>).filter {
                        it as NavEntryState<*>
                        it.destination.navigatorName == "composable"
                    } as T
                )
            }

            else -> {
                val size = it as SizeValue
                val scaleSize = when (size.packedValue) {
                    // An unspecified size maps to Original rather than being dropped.
                    SizeValue.Unspecified -> {
                        ScaleSize.Original
                    }
                    else -> {
                        // Both sides must be at least 0.5. A 0.4 by 100 size therefore emits
                        // nothing. A 100.6 by Infinity size becomes 101 pixels wide with an
                        // Undefined height.
                        if (
                            SizeValue.widthOf(size.packedValue) >= 0.5
                            && SizeValue.heightOf(size.packedValue) >= 0.5
                        ) {
                            val width = SizeValue.widthOf(size.packedValue)
                            val height = SizeValue.heightOf(size.packedValue)
                            ScaleSize(
                                if (width.isFinite()) PixelDimension(width.roundToInt()) else Dimensions.Undefined,
                                if (height.isFinite()) PixelDimension(height.roundToInt()) else Dimensions.Undefined,
                            )
                        } else {
                            null
                        }
                    }
                }
                if (scaleSize != null) {
                    collector.emit(scaleSize as T)
                }
            }
        }
    }
}
