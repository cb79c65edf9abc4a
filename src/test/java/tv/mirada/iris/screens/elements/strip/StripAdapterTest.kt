package tv.mirada.iris.screens.elements.strip

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.mirada.iris.screens.elements.cell.CellView
import tv.mirada.iris.uiframework.components.Cell

/**
 * A strip of an Elements page: its adapter draws one poster view per cell and hands a tapped
 * cell to the strip's binder. The application start gives the cells' image requests their sizes.
 */
@RunWith(RobolectricTestRunner::class)
class StripAdapterTest {

    @Test
    fun stripShowsItsCellsAndReportsTheTappedOne() {
        val context = RuntimeEnvironment.getApplication()
        val cells = listOf(Cell(ordinal = 0, id = "a", cellTitle = "Film A"), Cell(ordinal = 1, id = "b", cellTitle = "Film B"))
        val tapped = ArrayList<Pair<Int, Cell>>()
        val adapter = StripAdapter(Cell.ImageType.POSTER, 1000, 4).apply {
            viewBinder = { _, position, cell -> tapped.add(position to cell) }
            setCells(cells)
        }
        val strip = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 2000, 800)
        }

        assertEquals(cells, (0 until strip.childCount).map { (strip.getChildAt(it) as CellView).cell })
        strip.getChildAt(1).performClick()
        assertEquals(listOf(1 to cells[1]), tapped)
    }
}
