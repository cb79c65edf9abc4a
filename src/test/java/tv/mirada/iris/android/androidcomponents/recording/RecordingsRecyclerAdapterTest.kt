package tv.mirada.iris.android.androidcomponents.recording

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.televisa.application.InspireApplication
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.uiframework.components.Cell

/**
 * The recordings grid of My Content: with the Iris application and services started, the adapter lists a PVR's
 * recordings under a header counting them, one cell named after each recording, and hands a
 * tapped recording to its listener to be opened.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InspireApplication::class)
class RecordingsRecyclerAdapterTest {

    private val iris = SearchTestServer()

    @Before
    fun setUp() = iris.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = iris.stop()

    @Test
    fun listsTheRecordingsUnderTheirCountAndOpensTheTappedOne() {
        val context = RuntimeEnvironment.getApplication()
        val recordings = arrayListOf<RecordingEntity>(recording(1L, "Film A"), recording(2L, "Film B"))
        val opened = ArrayList<RecordingEntity>()
        val adapter = RecordingsRecyclerAdapter(RecordingHelper.IconStyle.RECORDED).apply {
            updateCellSize(Cell.ImageType.SNAPSHOT, 1000, 2)
            itemClickListener = object : RecordingsRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(recordingEntity: RecordingEntity) {
                    opened.add(recordingEntity)
                }

                override fun onSelectionChanged(selection: List<RecordingEntity>) {}
            }
            setRecordings(context, recordings, null)
        }
        val grid = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val secondCell = adapter.createViewHolder(grid, adapter.getItemViewType(2))
        adapter.bindViewHolder(secondCell, 2)

        val rows = adapter.items.map {
            when (it) {
                is RecordingsRecyclerAdapter.TitleItem -> it.title
                is RecordingsRecyclerAdapter.CellItem -> it.cell.cellTitle
            }
        }
        assertEquals(listOf("2 " + context.getString(R.string.recordings_screen_recordings_number_plural_title),
            "Film A", "Film B"), rows)
        secondCell.itemView.performClick()
        assertEquals(listOf(recordings[1]), opened)
    }

    private fun recording(id: Long, name: String) = Recording("ch-1", "ev-$id", "c-$id", null).apply {
        recordingId = id
        deviceId = "pvr-1"
        title = name
        statusCode = 2
        isActive = true
        recDuration = 3600
        watched = false
        deletedSoon = false
    }
}
