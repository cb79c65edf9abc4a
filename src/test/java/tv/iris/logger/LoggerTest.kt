/*
 * Exercises the global Logger object and its store under Robolectric. setUp clears the cached
 * store, calls Logger.init with a hardware id and then replaces the request service so uploads
 * reach the mock server. tearDown disables logging, closes the log database on the logger's
 * executor and stops the server. Two tests call publish and unpack the uploaded file, and the
 * third builds its own store over an in-memory Room database with a cache of two entries. Logger
 * is shared by every test in the JVM, so each test relies on setUp and tearDown running around it.
 */
package tv.iris.logger

import android.app.Application
import android.util.Base64
import androidx.room.Room
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.iris.logger.dataaccess.CacheLogDataAccess
import tv.iris.logger.dataaccess.LogDataAccess
import tv.iris.logger.dataaccess.SondaRequestDataAccess
import tv.iris.logger.db.LogDatabase
import tv.iris.logger.db.model.log_entry

/**
 * The Iris log service: lines kept while a sonda runs, published to the Sonda backend (a
 * MockWebServer), and the limits of the store (memory cache spilling into the log database, trim).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Released by the sonda object's updateCache. The first test expects this after a successful
     * upload, and the second expects it never to happen after a failed one.
     */
    private val published = CountDownLatch(1)

    private val appState = object : AppStateProvider {
        override fun getDeviceClassName() = "phone"
        override fun getDeviceInfo() = "robolectric"
        override fun getUserId() = "u1"
        override fun getUserName() = "Ana"
    }
    /**
     * Reports a running sonda of type USER; stop does nothing and only updateCache has an effect.
     */
    private val sonda = object : SondaStatusProvider {
        override fun getHardwareId() = "hw-1"
        override fun isRunning() = true
        override fun stop() {}
        override fun getEndTime() = 0L
        override fun getType() = SondaType.USER
        override fun updateCache(endTime: Long) = published.countDown()
    }

    /** Runs on the logger's executor, after whatever it has queued; the DAO refuses the main thread. */
    private fun <T> onExecutor(block: () -> T): T = CompletableFuture.supplyAsync(block, Logger.executor).get(10, TimeUnit.SECONDS)

    @Before
    fun setUp() {
        server.start()
        Logger.cacheLogDataAccess = null
        Logger.init(context, "hw-1")
        // Set after init so this service, aimed at the mock server, is the one in use.
        Logger.requestDataAccess.service = SondaRequestDataAccess.createService(server.url("/").toString())
    }

    @After
    fun tearDown() {
        Logger.enabled = false
        // Queued on the executor so the close runs after any writes it still holds.
        onExecutor { Logger.database.close() }
        Logger.cacheLogDataAccess = null
        server.shutdown()
    }

    /**
     * Scans the multipart parts until it reaches the one named logFile. Its body is Base64 text of
     * gzip data, which is decoded and unzipped into the log text. If no such part exists, nextPart
     * returns null and the !! throws.
     */
    private fun logText(request: RecordedRequest): String {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val reader = MultipartReader(request.body, boundary)
        while (true) {
            val part = reader.nextPart()!!
            if (part.headers["Content-Disposition"]!!.contains("name=\"logFile\"")) {
                val zipped = Base64.decode(part.body.readUtf8(), Base64.DEFAULT)
                return GZIPInputStream(zipped.inputStream()).reader().readText()
            }
        }
    }

    @Test
    fun keptLinesArePublishedToSondaAndCleared() {
        // Logged before enabled is set, so the test expects no Boot line in the upload.
        Logger.d("Boot", "before sonda")
        Logger.enabled = true
        Logger.b("Player", "boom")
        Logger.c("Zap", "channel 5")
        // An empty 200 response is treated as a successful publish.
        server.enqueue(MockResponse())

        Logger.publish(appState, sonda)

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(request.path!!.startsWith("/iris/sonda/device/log?"))
        assertTrue(request.path!!.contains("userId=u1"))
        assertEquals("hw-1", request.getHeader("IRIS-HW-DEVICE-ID"))
        // Only this test's tags: background services that earlier tests of the JVM started may log meanwhile.
        val lines = logText(request).lines().filter { line -> listOf("/Boot:", "/Player:", "/Zap:").any { it in line } }
        assertEquals(listOf(" hw-1 E/Player: boom", " hw-1 I/Zap: channel 5"), lines.map { it.substring(23) })
        assertTrue(published.await(10, TimeUnit.SECONDS))
        // A successful publish leaves the memory cache empty.
        assertEquals(0, onExecutor { Logger.cacheLogDataAccess.cache.size() })
    }

    @Test
    fun failedPublishKeepsTheLines() {
        Logger.enabled = true
        Logger.e("Player", "boom")
        server.enqueue(MockResponse().setResponseCode(500))

        Logger.publish(appState, sonda)

        server.takeRequest(10, TimeUnit.SECONDS)!!
        // The failed upload keeps the line in the memory cache.
        assertTrue(onExecutor { Logger.cacheLogDataAccess.cache.snapshot().values.any { (it as log_entry).content == "boom" } })
        // A zero timeout checks the latch without waiting.
        assertFalse(published.await(0, TimeUnit.SECONDS))
    }

    @Test
    fun fullCacheSpillsToDatabaseAndTrimKeepsTheLimit() {
        val database = Room.inMemoryDatabaseBuilder(context, LogDatabase::class.java).build()
        val dao = database.logDao()
        // Cache limit of 2, so a third dated line pushes the oldest into the database.
        val store = CacheLogDataAccess(LogDataAccess(dao), LogsCache(dao, 2))
        store.addLog("hw", Logger.LogLevel.ERROR, "M", 1, "a")
        // A null hardware id and level and an empty module take the defaults checked below:
        // severity D, thread DEFAULT, module -Empty-.
        store.addLog(null, null, "", 2, "b")
        store.addLog("hw", Logger.LogLevel.INFO, "M", 3, "c")
        store.addLog("hw", Logger.LogLevel.INFO, "M", 0, "undated")

        // The oldest line left the full cache for the database; an undated line is not kept.
        assertEquals(listOf("a"), onExecutor { dao.selectAll() }.map { it.content })
        assertEquals(listOf("b", "c"), store.cache.snapshot().values.map { (it as log_entry).content })
        val defaults = store.cache.snapshot().values.first() as log_entry
        assertEquals(listOf("D", "DEFAULT", "-Empty-"), listOf(defaults.severity, defaults.threadId, defaults.module))

        // Cache plus database hold 3 lines against a limit of 2: the oldest stored line goes.
        onExecutor { store.trimCache() }
        // Here the database held only a, so dropping the oldest stored line leaves it at 0.
        assertEquals(0, onExecutor { dao.count() })
        onExecutor { database.close() }
    }
}
