package tv.mirada.iris.android.androidcomponents.utility

import android.content.Context
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.dpToPx
import tv.mirada.iris.uiframework.utils.isCompactScreen

/**
 * The widest a cell of the given image type is drawn: the fixed width the cell adapters give it
 * when no number of cells per row is set. A strip keeps this much of its width for the cell that
 * peeks in at its end.
 */
fun calculateMaxAllowedCellWidthForImageType(imageType: Cell.ImageType, context: Context): Int {
    val resources = context.resources
    return when (imageType) {
        Cell.ImageType.POSTER -> dpToPx(130, resources)
        Cell.ImageType.BIG_POSTER -> dpToPx(212, resources)
        Cell.ImageType.JUMBO_POSTER -> dpToPx(276, resources)
        Cell.ImageType.SNAPSHOT -> dpToPx(276, resources)
        Cell.ImageType.REDUCED_SNAPSHOT -> dpToPx(178, resources)
        Cell.ImageType.BIG_SNAPSHOT -> dpToPx(if (isCompactScreen()) 276 else 373, resources)
        Cell.ImageType.JUMBO_SNAPSHOT -> dpToPx(if (isCompactScreen()) 276 else 566, resources)
        Cell.ImageType.SQUARE -> dpToPx(130, resources)
        Cell.ImageType.BIG_SQUARE -> dpToPx(if (isCompactScreen()) 130 else 212, resources)
        Cell.ImageType.CIRCLE -> dpToPx(130, resources)
        Cell.ImageType.BIG_CIRCLE -> dpToPx(if (isCompactScreen()) 130 else 212, resources)
    }
}
