package com.talletia.iptvclient.android.idmnc.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaDrm
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.internal.FacebookInitProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.squareup.picasso.PicassoProvider
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.custom.customdialog.wifidialog.WIfiDialog
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.download.TrackSelectionSheetFragment
import com.talletia.iptvclient.android.idmnc.download.service.ExoDownloadService
import com.talletia.iptvclient.android.idmnc.ui.auth.loginregister.LoginRegisterActivity
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.seriesseason.EpisodesAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.ItemContentAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.HomepageFragment
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
import id.brisaza.exoplayer.model.PlayerConfig
import id.cyvobex.network.models.legacy.Episode
import id.cyvobex.network.models.legacy.Poster
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs

/**
 * Jobs of the home page and the movie detail, from the launcher as a signed-in user (signed in
 * through the program's own phone sign-in): the home page's search icon opens search, and from
 * a popular title of the search page the movie detail's "My list", download and play; the
 * lists' change notices for an ad put into a season's episodes and a home row's replaced content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"], shadows = [MovieDetailAndHomeTest.WidevineDevice::class])
class MovieDetailAndHomeTest {

    /**
     * The host as a certified device: it has the Widevine scheme (Robolectric's MediaDrm has no
     * plug-in at all, so the program refuses every download, whose media items all name Widevine).
     */
    @Implements(MediaDrm::class)
    class WidevineDevice {
        companion object {
            @JvmStatic
            @Implementation
            fun isCryptoSchemeSupported(uuid: UUID): Boolean = uuid == C.WIDEVINE_UUID
        }
    }

    companion object {
        private val vmName = System.getProperty("java.vm.name")
        private val server = MockWebServer()
        /** What the server answers, by "METHOD /path" or by path alone; anything else gets 503. */
        private val answers = mutableMapOf<String, MockResponse>()
        private val asked = mutableListOf<RecordedRequest>()

        /**
         * The servers are this one from the Application's start on; Retrofit calls back on the
         * main thread, as on a device (see LegacyScreensTest).
         */
        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    synchronized(asked) { asked += request }
                    val path = request.path!!.substringBefore('?')
                    return synchronized(answers) { (answers["${request.method} $path"] ?: answers[path])?.clone() }
                        ?: MockResponse().setResponseCode(503)
                }
            }
            server.start()
            System.setProperty("cyvobex.server.url", server.url("/").toString())
            System.setProperty("java.vm.name", "Dalvik")
        }

        @JvmStatic
        @AfterClass
        fun stopTheServer() {
            System.setProperty("java.vm.name", vmName)
            System.clearProperty("cyvobex.server.url")
            server.shutdown()
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        synchronized(answers) { answers.clear() }
        synchronized(asked) { asked.clear() }
        // The manifest's providers, which a device starts with the app.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun answer(path: String, body: String) {
        synchronized(answers) { answers[path] = MockResponse().setBody(body) }
    }

    private fun requests(method: String, path: String) =
        synchronized(asked) { asked.filter { it.method == method && it.path!!.substringBefore('?') == path } }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the screen of the intent; the screens it was opened over are now behind it. */
    private fun <T : Activity> open(intent: Intent): T {
        generateSequence { shadowOf(context).nextStartedActivity }.count()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
    }

    /** The next screen opened (the system's permission prompts, answered apart, are not screens). */
    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        idleUntil("the screen after ${from.javaClass.simpleName}") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            intent != null
        }
        return intent!!
    }

    private fun <T : Activity> openNext(from: Activity, type: Class<T>): T {
        val intent = next(from)
        assertEquals(type.name, intent.component?.className)
        return open(intent)
    }

    /** A sign-in on the program's login screen with a phone number and its one-time code. */
    private fun signIn() {
        answer("/api/v1/auth/check-login-type", """{"data":{"has_setup_password":false}}""")
        answer("/api/v/request-otp", """{"status":{"code":0},"data":{"allow_resend":true,"timer":60,"total":3}}""")
        answer("/api/v1/auth/login-msisdn", """{"success":true,"data":{"token":"user-7","user":{"id":"7","username":"08123456789"}}}""")
        val login = open<LoginRegisterActivity>(Intent(context, LoginRegisterActivity::class.java))
        login.findViewById<EditText>(R.id.et_email_phone)!!.setText("08123456789")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        idleUntil("the code step") { login.findViewById<View>(R.id.et_code_phone)!!.visibility == View.VISIBLE }
        login.findViewById<EditText>(R.id.et_code_phone)!!.setText("1234")
        login.findViewById<View>(R.id.btn_next)!!.performClick()
        idleUntil("the sign-in") { login.isFinishing }
    }

    /** The signed-in user starts the app at the launcher, which leads to the main screen. */
    private fun startToMain(): MainActivity {
        signIn()
        answer("/api/v1/versioning/version-status", """{"status":{"code":0,"message_server":"stable","message_client":""}}""")
        answer("/api/v1/app-config/list", """{"success":true,"data":{"IMAGE_URL":"https://img.example/",
            "PLAY_URL_PREFIX_OFFLINE":"${server.url("/").toString().trimEnd('/')}"}}""")
        // The home page: two rows of films, no banners.
        answer("/api/v1/contents/homepage", """{"status":{"code":0},"data":[
            {"id":1,"title":"Film Populer","type":"default","api_url":"api/v1/contents/cluster/1"},
            {"id":2,"title":"Film Baru","type":"default","api_url":"api/v1/contents/cluster/2"}]}""")
        val films = """{"status":{"code":0},"data":[{"id":"101","title":"Gundala","type":"Movies"},
            {"id":"102","title":"Sri Asih","type":"Movies"}]}"""
        answer("/api/v1/contents/cluster/1", films)
        answer("/api/v1/contents/cluster/2", films)
        answer("/api/v5/poster-banners", """{"status":{"code":0},"data":[]}""")
        val splash = open<SplashActivity>(Intent(context, SplashActivity::class.java))
        return openNext(splash, MainActivity::class.java)
    }

    private fun homeSearchIcon(main: FragmentActivity): View {
        fun home() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomepageFragment>().firstOrNull()?.view
        idleUntil("the home page") { home() != null }
        return home()!!.findViewById(R.id.iv_search)!!
    }

    private fun allowThePermissionAsked(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        shadowOf(context).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** From the home page's search icon, the popular film "Gundala" on the search page opens its detail. */
    private fun openGundalaFromHome(): DetailMovieActivity {
        answer("/api/v1/search/popular", """{"success":true,"data":[
            {"id":101,"title":"Gundala","type":"Movies","big_poster":"gundala.jpg","is_geoblock":"No"},
            {"id":102,"title":"Sri Asih","type":"Movies","big_poster":"sri-asih.jpg","is_geoblock":"No"}]}""")
        answer("/api/v1/contents/detail/101", """{"status":{"code":0},"data":{"id":"101","content_core_id":"77",
            "title":"Gundala","type":"movie","duration_minute":90,"category_id":"3","category":"Action"}}""")
        val main = startToMain()
        homeSearchIcon(main).performClick()
        val search = openNext(main, SearchFragmentActivity::class.java)
        val popular = search.findViewById<RecyclerView>(R.id.recycler_popular_search)!!
        idleUntil("the popular titles") { popular.childCount > 0 }
        popular.getChildAt(0).findViewById<View>(R.id.parent_poster)!!.performClick()
        allowThePermissionAsked(search)
        val detail = openNext(search, DetailMovieActivity::class.java)
        idleUntil("the film") { detail.findViewById<TextView>(R.id.text_title)!!.text.toString() == "Gundala" }
        return detail
    }

    @Test
    fun listsAnnounceAnInsertedAdAndReplaceTheirLastContent() {
        val changes = mutableListOf<String>()
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changes += "changed $positionStart" }
        }
        // An ad placed into a season's episode list that is already shown.
        val episodes = EpisodesAdapter(arrayListOf(Episode(id = "e1"), Episode(id = "e2")), DownloadUtil.getDownloadTracker(context))
        episodes.registerAdapterDataObserver(observer)
        episodes.addAds(1, Episode(type = "ads"))
        assertEquals(listOf("inserted 1"), changes)
        assertEquals(3, episodes.itemCount)

        // A home row's content replaced without a position: the last one.
        changes.clear()
        val row = ItemContentAdapter(0, false)
        row.addContentAtPosition(Poster())
        row.addContentAtPosition(Poster())
        row.registerAdapterDataObserver(observer)
        row.replaceContentAtPosition(Poster())
        assertEquals(listOf("removed 1", "inserted 1"), changes)
        assertEquals(2, row.itemCount)
    }

    @Test
    fun homeSearchIconOpensTheSearchPage() {
        val main = startToMain()
        val search = homeSearchIcon(main)
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        assertEquals(SearchFragmentActivity::class.java.name, next(main).component?.className)
    }

    @Test
    fun myListOnAMovieAddsItThenTakesItOff() {
        answer("/api/v1/watchlist/native/check/101", """{"status":{"code":0},"data":{"isRegistered":0}}""")
        answer("POST /api/v1/watchlist/native", """{"status":{"code":0,"message_client":"Ditambahkan ke daftar"}}""")
        answer("DELETE /api/v1/watchlist/native/101", """{"status":{"code":0,"message_client":"Dihapus dari daftar"}}""")
        val detail = openGundalaFromHome()
        val mark = detail.findViewById<View>(R.id.iv_checklist_watchlist)!!
        // The list's status has come once its progress stops (a status coming after the tap's answer would undo it).
        idleUntil("the list status") { detail.findViewById<View>(R.id.progress_bar_watchlist)!!.visibility == View.GONE }
        assertEquals(1, requests("GET", "/api/v1/watchlist/native/check/101").size)
        assertFalse(mark.isSelected)

        detail.findViewById<View>(R.id.btn_watchlist)!!.performClick()
        idleUntil("the film added") { mark.isSelected }
        val added = requests("POST", "/api/v1/watchlist/native").single()
        assertEquals(101, JSONObject(added.body.readUtf8()).getInt("id_content"))
        assertEquals("user-7", added.getHeader("Authorization"))

        detail.findViewById<View>(R.id.btn_watchlist)!!.performClick()
        idleUntil("the film taken off") { !mark.isSelected }
        assertEquals(1, requests("DELETE", "/api/v1/watchlist/native/101").size)
    }

    @Test
    fun downloadNowOnMobileDataDownloadsAMovieWithoutDrmInTheQualityChosen() {
        // The phone is on mobile data (Robolectric's active network) that reaches the internet.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val before = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        val mobile = ShadowNetworkCapabilities.newInstance()
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, mobile)
        // The app's download manager, made once for the process, is made anew, as in a new process: one an
        // earlier test made read that test's network, and its watch on the network ended with that test.
        listOf("downloadManager", "downloadTracker").forEach {
            DownloadUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The device has 1 GB free and decodes H.264 up to 1080p.
        ShadowStatFs.registerStats("/", 1024 * 256, 1024 * 256, 1024 * 256)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.decoder")
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                .setProfileLevels(arrayOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain,
                    CodecProfileLevel.AVCProfileHigh).map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel42 } }
                    .toTypedArray())
                .build())
            .build())
        answer("/api/v2/entitlement/player/77", """{"status":{"code":0},"data":{"config":
            {"content_id":"101","contentCore_id":"77","mpd":"https://cdn.example/vod/gundala.mpd","drm":false}}}""")
        answer("/vod/gundala.mpd", """<?xml version="1.0"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT1H30M" minBufferTime="PT2S">
             <Period>
              <AdaptationSet mimeType="video/mp4" codecs="avc1.4d401f">
               <SegmentTemplate timescale="1000" duration="5400000" initialization="${'$'}RepresentationID${'$'}/init.mp4" media="${'$'}RepresentationID${'$'}/${'$'}Number${'$'}.m4s"/>
               <Representation id="480" bandwidth="800000" width="854" height="480"/>
               <Representation id="1080" bandwidth="4000000" width="1920" height="1080"/>
              </AdaptationSet>
             </Period>
            </MPD>""")
        answer("/dl2go/7/start_download/77", """{"status":{"code":0},"data":{}}""")
        // The film is one segment.
        answer("/vod/480/init.mp4", "init")
        answer("/vod/480/1.m4s", "segment")
        answer("/dl2go/7/finish_download/77", """{"status":{"code":0},"data":{}}""")
        val detail = openGundalaFromHome()

        detail.findViewById<View>(R.id.btn_download)!!.performClick()
        // On a mobile network the app asks first; the user downloads now.
        idleUntil("the network question") { detail.supportFragmentManager.fragments.any { it is WIfiDialog } }
        detail.supportFragmentManager.fragments.filterIsInstance<WIfiDialog>().single()
            .requireView().findViewById<View>(R.id.btn_download_now)!!.performClick()

        fun sheet() = detail.supportFragmentManager.fragments.filterIsInstance<TrackSelectionSheetFragment>().firstOrNull()
        idleUntil("the qualities") { sheet()?.view != null }
        // No licence is asked for a film without DRM; its manifest is read for the qualities.
        assertTrue(requests("GET", "/vod/gundala.mpd").isNotEmpty())
        assertEquals(listOf("1080p", "480p"), sheet()!!.data!!.sortedByDescending { it.index }.map { it.quality })
        val rows = sheet()!!.requireView().findViewById<RecyclerView>(R.id.rv_content)!!
        idleUntil("the quality rows") { rows.childCount == 2 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.single {
            it.findViewById<TextView>(R.id.tv_size)!!.text.toString() == context.getString(R.string.quality_480p)
        }.performClick()
        sheet()!!.requireView().findViewById<View>(R.id.btn_download)!!.performClick()

        // The server registers the download, then the download service gets it.
        idleUntil("the download registered") { requests("POST", "/dl2go/7/start_download/77").isNotEmpty() }
        val registered = JSONObject(requests("POST", "/dl2go/7/start_download/77").single().body.readUtf8())
        assertEquals("Gundala", registered.getString("title"))
        // 90 minutes at 0.8 Mbit/s.
        assertEquals("90 Menit | 515.0 MB", registered.getString("description"))
        assertEquals("${server.url("/vod/gundala.mpd")}", registered.getString("play_url"))
        val sent = mutableListOf<Intent>()
        idleUntil("the download queued") {
            sent += generateSequence { shadowOf(context).nextStartedService }
                .filter { it.component?.className == ExoDownloadService::class.java.name }
            sent.any { it.action == DownloadService.ACTION_ADD_DOWNLOAD }
        }
        @Suppress("DEPRECATION")
        val request = sent.single { it.action == DownloadService.ACTION_ADD_DOWNLOAD }
            .getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
        assertEquals("77_7", request.id)
        // Only the 480p representation (the first of its set) is fetched.
        assertEquals(listOf(0), request.streamKeys.map { it.streamIndex })

        // The system runs the download service with what the app sent it: the film downloads on mobile data.
        val service = Robolectric.buildService(ExoDownloadService::class.java).create()
        sent.forEachIndexed { i, intent -> service.get().onStartCommand(intent, 0, i + 1) }
        idleUntil("the film downloaded") { detail.findViewById<View>(R.id.ic_download)!!.isSelected }
        assertTrue(requests("GET", "/vod/480/1.m4s").isNotEmpty())
        idleUntil("the server told") { requests("POST", "/dl2go/7/finish_download/77").isNotEmpty() }
        // The download and the network are given back, for the tests after this one.
        DownloadUtil.getDownloadManager(context).removeAllDownloads()
        idleUntil("the download removed") { DownloadUtil.getDownloadTracker(context).getDownload("77_7") == null }
        service.destroy()
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, before)
    }

    @Test
    fun playingAMovieOpensThePlayerOnItsStreamWithItsAds() {
        answer("/api/v2/entitlement/player/77", """{"status":{"code":0},"data":{"config":
            {"content_id":"101","contentCore_id":"77","mpd":"https://cdn.example/gundala.mpd","drm":false,
             "ad":"https://ads.example/vast.xml"}}}""")
        val detail = openGundalaFromHome()
        detail.findViewById<View>(R.id.btn_play)!!.performClick()
        // The config's "ad" is read by nothing of the program: a film's ads are its VMAP address.
        val player = next(detail)
        assertEquals(ExoPlayerActivity::class.java.name, player.component?.className)
        val config = player.getParcelableArrayListExtra<PlayerConfig>("ARG_PLAYER_CONFIG")!!.single()
        assertEquals("https://cdn.example/gundala.mpd", config.urlContent)
        assertEquals("Gundala", config.title)
        // A stream without DRM goes to the player with no licence.
        assertFalse(config.isDrmContent)
        // The film's ads: the VMAP of a VOD film, for this film and this signed-in user.
        assertTrue(config.isIncludeAds)
        val vast = android.net.Uri.parse(config.urlVast)
        assertEquals("/ads/api/v2/vmap/vod", vast.path)
        assertEquals("77", vast.getQueryParameter("program_id"))
        assertEquals("Gundala", vast.getQueryParameter("program_title"))
        assertEquals("Action", vast.getQueryParameter("genre"))
        assertEquals("true", vast.getQueryParameter("logged_in"))
    }
}
