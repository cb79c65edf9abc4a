/*
 * Fills an UpgradesRecyclerAdapter through addTitle and addOperatorPackages, then creates and
 * binds a holder for every position on a plain RecyclerView the way a layout would, and taps the
 * package rows. The call order fixes the rows: title, package, title, package.
 */
package tv.mirada.iris.android.androidcomponents.container.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage

/**
 * The upgrades list: section titles over their package cells, where only the packages added as
 * clickable (those that can still be bought) hand a tap on to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradesRecyclerAdapterTest {

    /**
     * Only the id varies between packages.
     */
    private fun pkg(id: String) =
        OperatorPackage(id, 5.0, null, true, id, null, null, null, null, null, null, "Pack $id", null)

    @Test
    fun listsTitlesAndPackagesAndReportsATapOnABuyablePackage() {
        val context = RuntimeEnvironment.getApplication()
        val tapped = ArrayList<OperatorPackage>()
        val owned = pkg("basic")
        val offered = pkg("sports")
        val adapter = UpgradesRecyclerAdapter("Subscribed", "Tiers", "Add-ons", object : UpgradesRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(operatorPackage: OperatorPackage) { tapped += operatorPackage }
        }, 2).apply {
            addTitle("Subscribed")
            // Added with false, so this row is not expected to respond to a tap.
            addOperatorPackages(listOf(owned), false)
            addTitle("Tiers")
            addOperatorPackages(listOf(offered), true)
        }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }

        assertEquals(4, rows.size)
        assertEquals("Tiers", (rows[2] as UpgradesRecyclerAdapter.TitleViewHolder).titleView.text.toString())
        // Row 1 is the subscribed package and row 3 the offered one; only the second tap is
        // expected to reach the listener.
        rows[1].itemView.performClick()
        rows[3].itemView.performClick()
        assertEquals(listOf(offered), tapped)
    }
}
