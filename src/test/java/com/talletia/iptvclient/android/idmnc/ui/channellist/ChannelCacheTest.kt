/*
 * Runs the main screen's channel tab twice against a mock server. The first start runs while the
 * server serves one subcategory with two channels; the second runs after every request is made to
 * fail with 503. Before the first start the test empties the Room channel table from a worker
 * thread. After the rows appear it polls that table until a read succeeds, so the second start can
 * only find its data in that cache. The dispatcher reads the shared serverDown flag on each
 * request, so setting it between the starts changes all later answers without restarting the
 * server. OpenedScreens holds the built activities so they can be closed between the starts and
 * after the test.
 */
package com.talletia.iptvclient.android.idmnc.ui.channellist

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.OpenedScreens
import com.talletia.iptvclient.android.idmnc.adapters.content.ChannelContentAdapter
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The channel tab's Room cache (ChannelListPresenter + ChannelCacheManagement): a complete load is
 * kept, and the next start shows it while the server is down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class ChannelCacheTest {

    companion object {
        /**
         * Read when the class is loaded, before the Dalvik override runs, so restoreVmName can put
         * back the JVM's own name for the test classes that run after this one in the same
         * process.
         */
        private val vmName = System.getProperty("java.vm.name")

        /** Retrofit answers on the main thread, as on a device (see LegacyScreensTest). */
        @JvmStatic
        @BeforeClass
        fun runCallbacksOnTheMainThreadAsOnADevice() {
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun restoreVmName() {
            System.setProperty("java.vm.name", vmName)
        }
    }

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val screens = OpenedScreens()
    /**
     * Written by the test thread and read on MockWebServer's dispatch thread, hence volatile.
     * While false, the two data paths are served; once true, everything gets 503.
     */
    @Volatile private var serverDown = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // The flag is checked first, so once it is set no path gets data. The subcategory path
            // is compared without its query string, while the channels path must carry one. Any
            // other request gets 503.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                serverDown -> MockResponse().setResponseCode(503)
                request.path!!.substringBefore('?') == "/api/v5/subcategory" ->
                    MockResponse().setBody("""{"status":{"code":0},"data":[{"id":1,"name":"Nasional"}]}""")
                request.path!!.startsWith("/api/v2/channels?") ->
                    MockResponse().setBody("""{"status":{"code":0},"data":[{"title":"Kompas TV"},{"title":"Metro TV"}]}""")
                else -> MockResponse().setResponseCode(503)
            }
        }
        server.start()
        // Set before any screen is built so the screens' requests go to the mock server's base
        // URL; it is cleared again in tearDown.
        System.setProperty("cyvobex.server.url", server.url("/").toString())
        // Registers Picasso's content provider, which gives Picasso the context it needs when the
        // screens load images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        UserSession(context).setFirstInstall(false)
    }

    @After
    fun tearDown() {
        screens.close()
        System.clearProperty("cyvobex.server.url")
        server.shutdown()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time. Each round advances the paused main looper by 100 ms
        // and runs due callbacks, then sleeps 50 ms of real time so network and database threads
        // can post their results. done is only checked after an idle, so at least one round always
        // runs.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun channelRows(): ChannelContentAdapter {
        // Each call builds a fresh MainActivity through screens, so the second call is a new start
        // that has to fill the tab on its own.
        val main = screens.build(MainActivity::class.java).setup().get()
        main.bottomNav.selectedItemId = R.id.bottom_channel
        // The fragment, its view or its adapter may not exist yet; a missing one yields null,
        // which the wait below treats as zero rows instead of failing.
        fun rows() = main.supportFragmentManager.fragments.filterIsInstance<ChannelListViewFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_content_list)
        // Parsed as (count ?: 0) > 0: it waits until the outer list holds at least one row.
        idleUntil("the channel rows") { rows()?.adapter?.itemCount ?: 0 > 0 }
        return rows()!!.adapter as ChannelContentAdapter
    }

    @Test
    fun theLastCompleteLoadIsShownWhileTheServerIsDown() {
        val dao = ChannelDatabase.getDatabase(context)!!.getCacheDao()
        // Room refuses the main thread; the cache is written off it too. The database outlives the
        // test (the classes of this sandbox share it), so the first start begins with none cached:
        // its rows are its own network load's.
        kotlin.concurrent.thread { dao.deleteAllChannel() }.join()
        // Reads the cache on a worker thread. isSuccess is false while blockingGet throws, as a
        // Room RxJava Single does when its query finds no row, so true means the first load was
        // stored. join makes the write to found visible before it is returned.
        fun cached(): Boolean {
            var found = false
            kotlin.concurrent.thread { found = runCatching { dao.getChannelData().blockingGet() }.isSuccess }.join()
            return found
        }
        channelRows()
        // The rows appearing does not prove the cache holds them, since the write happens off the
        // main thread; this waits for the write itself.
        idleUntil("the cache") { cached() }
        // The app is closed before its next start: its home page, whose load fails here, asks again at once while it is open.
        screens.close()

        // From here every request, the subcategory and channel calls included, gets 503.
        serverDown = true
        val adapter = channelRows()
        // One outer row: the single subcategory, Nasional, from the first load.
        assertEquals(1, adapter.itemCount)
        // A detached list with a layout manager serves as the parent for creating and binding a
        // row by hand, outside the fragment's own RecyclerView.
        val list = RecyclerView(context).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        assertEquals("Nasional", row.binding.tvTitleChannel.text.toString())
        // Two inner items, Kompas TV and Metro TV: the channels the first load stored, since the
        // server no longer answers with any.
        assertEquals(2, row.binding.rvChannel.adapter!!.itemCount)
    }
}
