package tv.mirada.iris.android.androidcomponents.live

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.SdpChannelDataSource
import tv.mirada.iris.android.televisa.live.LiveHelper
import tv.mirada.iris.android.televisa.search.SearchTestServer
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * The live TV channel list: the rows are the channels of the channel service's line-up, and a tap
 * on a row selects its channel and hands it on, as the live TV screen does, to the zap that
 * resolves the channel's live stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelCellListAdapterTest {

    private val server = SearchTestServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun listShowsTheLineUpAndATapTunesTheChannel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        server.start(activity.application)
        Assemblers.init(activity.application)
        ImageDownloader.imageSizes = Assemblers.imageSizesConfiguration.value
        server.routes["/managetv/tvinfo/channels/get"] = MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"err":0,"chs":[
            {"sid":"ch1","ord":"1","sty":"TV_CHANNEL","liv":[{"url":"http://streams/one.m3u8"}],"loc":[{"lan":"eng","nam":"One"}]},
            {"sid":"ch2","ord":"7","sty":"TV_CHANNEL","liv":[{"url":"http://streams/seven.m3u8"}],"loc":[{"lan":"eng","nam":"Seven"}]}]}""")
        (AndroidIrisInterface.channelDataSource as SdpChannelDataSource).onModulesUpdated(mapOf("lineUp" to Module("lineUp", "1")))

        val tuned = ArrayList<String?>()
        val adapter = ChannelCellListAdapter(AndroidIrisInterface.getParentalControl())
        adapter.channelIds = GetAllChannelsUseCase(AndroidIrisInterface.getChannelService()!!).getAllChannels().toChannelList().channelIds
        adapter.setSelectedChannel("ch1")
        adapter.actionsListener = object : ChannelCellListAdapter.CellLiveTvChannelActionsListener {
            override fun onEventClicked(event: Event) {}
            override fun onChannelEventChanged(channelId: String, currentEvent: Event?) {
                ZapStreamTask(LiveHelper.findChannel(channelId), currentEvent, null, object : ZapStreamTask.ZapStreamInterface {
                    override fun onChannelReady(channel: Channel?) {}
                    override fun onEventReady(event: Event?) {}
                    override fun onStreamReady(playable: Playable, channelPreference: String?, lastZappedChannel: String?) { tuned += playable.url }
                    override fun onZapFailed() { tuned += null }
                }).execute()
            }
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Each row fills the list here, so the rows are laid out one at a time.
        val rows = (0 until adapter.itemCount).map { position ->
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(position) as ChannelCellListAdapter.CellViewHolder
        }
        assertEquals(listOf("001", "007"), rows.map { it.channelNumberView.text.toString() })

        val cell = rows[1].channelCell
        val now = SystemClock.uptimeMillis()
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        server.waitFor { tuned.isNotEmpty() }

        assertEquals("ch2", adapter.selectedChannelId)
        assertEquals(listOf("http://streams/seven.m3u8"), tuned)
    }
}
