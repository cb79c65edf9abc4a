package tv.mirada.iris.screens.elements.cell

import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.utils.ChannelNodesPresenter
import tv.mirada.iris.uiframework.utils.isCompactScreen
import tv.mirada.iris.uiframework.utils.toPx

import unnamed.ModuleUpdateTask2

/**
 * A base class for adapters that hold references to and show [Cell]s.
 * Creates view holders for the different image types, and has a method to update the cells' size.
 */
abstract class CellAdapter : RecyclerView.Adapter<CellViewHolder>() {

    var viewBinder: Function3<View, Int, Cell, Unit>? = null
    var cellSize: Size? = null
    var presenter: ChannelNodesPresenter? = null
    var imageType: Cell.ImageType = Cell.ImageType.SNAPSHOT

    /**
     * Runs posted refresh tasks on the main thread, which is what RecyclerView children require.
     */
    val handler = Handler(Looper.getMainLooper())

    val spacing = toPx(16)

    /**
     * Every position gets the same view type, so changing imageType only affects view holders
     * created afterwards.
     */
    override fun getItemViewType(position: Int): Int = imageType.ordinal

    /**
     * Sets the image type used for new view holders and computes [cellSize]: a fixed width per image
     * type when [cellsPerRow] is 0, otherwise [fullWidth] minus the spacing, split between the cells.
     * The height follows from the image type's aspect ratio.
     */
    fun updateCellSize(imageType: Cell.ImageType, fullWidth: Int, cellsPerRow: Int) {
        // Example: fullWidth 1000, 4 cells per row, spacing 40 gives 1000 - 3 * 40 = 880, so each
        // cell is 220 wide.
        val noSpaceCellsWidth = fullWidth - (cellsPerRow - 1) * spacing
        this.imageType = imageType
        // Image types are matched by their ordinal
        val aspectRatio = when (imageType.ordinal) {
            // Height is width times this ratio, so a 130 wide portrait cell is 195 high.
            0, 1, 2 -> 1.5f // portrait
            7, 8, 9, 10 -> 1f

            else -> 0.5625f // landscape
        }
        val width = when {
            // No cells per row given: fixed width per image type
            cellsPerRow == 0 -> {
                when (imageType.ordinal) {
                    0 -> toPx(130)
                    1 -> toPx(212)
                    2 -> toPx(276)
                    3 -> toPx(276)
                    4 -> toPx(178)
                    5 -> if (isCompactScreen()) toPx(276) else toPx(373)
                    6 -> if (isCompactScreen()) toPx(276) else toPx(566)
                    7 -> toPx(130)
                    8 -> if (isCompactScreen()) toPx(130) else toPx(212)
                    9 -> toPx(130)
                    10 -> if (isCompactScreen()) toPx(130) else toPx(212)
                    else -> toPx(276)
                }
            }

            else -> noSpaceCellsWidth / cellsPerRow
        }
        // The fractional part of the height is dropped, so 220 * 0.5625 = 123.75 becomes 123.
        cellSize = Size(width, (width * aspectRatio).toInt())
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        // Only the presenter is set here; subclasses bind the item content.
        holder.presenter = presenter
    }

    // The view type is the ordinal of the image type
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        // Holders take the current cellSize, so updateCellSize must run before they are created,
        // and it may be null otherwise.
        return when (viewType) {
            0, 1, 2 ->
                PosterViewHolder(parent, cellSize)

            3, 5, 6 ->
                SnapshotViewHolder(parent, cellSize)

            4, 7, 8 ->
                ReducedViewHolder(parent, cellSize)

            9, 10 ->
                CircularViewHolder(parent, cellSize)

            else ->
                ReducedViewHolder(parent, cellSize)
        }
    }

    fun scheduleRefresh(recyclerView: RecyclerView) {
        // Only one refresh is pending at a time; a new schedule replaces the previous one.
        cancelRefresh()
        handler.postDelayed(ModuleUpdateTask2(recyclerView, this, 28), 60000L) // 60 seconds
    }

    fun cancelRefresh() {
        // A null token removes every callback and message on this handler, not just refresh tasks.
        handler.removeCallbacksAndMessages(null)
    }

    companion object
}
