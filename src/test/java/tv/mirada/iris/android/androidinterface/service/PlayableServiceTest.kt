/*
 * Resolves a multi-rights playable through the playable service against a test middleware whose
 * locator path answers with a canned reply. Each test starts the server and logs in first, and
 * stops it afterwards. A good reply gives the stream URL. A second lookup that passes only the
 * playable then gives the same URL and licence provider. A 403 refusal gives a
 * WrongStreamingPlayable and leaves nothing for that lookup to find.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.SupportedStreamCombination
import tv.mirada.iris.android.androidinterface.model.WrongStreamingPlayable

/** Resolving what to play: the stream and its DRM licence from the stream locators, then from the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayableServiceTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_PLAYABLESERVICE_ENABLED))
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read on each access, so it picks up the service the running server set up; the !! throws if
     * that service is absent.
     */
    private val playables get() = AndroidIrisInterface.getPlayableService()!!
    /**
     * "session-1" is what the service sends as the url query parameter.
     */
    private val playable = MultiRightsPlayable("session-1", "sys", "prov", arrayListOf())

    @Before
    fun setUp() {
        server.start(app)
        server.login()
    }

    @After
    fun tearDown() = server.stop()

    private fun resolve() = playables.createStreamingPlayable(playable, "prov-data", SupportedStreamCombination.DASH_CLEAR, null)

    @Test
    fun aStreamIsResolvedWithItsLicenceAndThenServedFromTheCache() {
        server.route(LOCATOR, """{"err":0,"allowed":true,"provider":"prov","videos":[{"packg":"dash","url":"http://cdn/film.mpd",
            "drm-provider":"lic-1","licenses":[{"url":"http://lic/wv","system":"com.widevine.alpha","drm":"wv","drm-provider":"lic-1"}]}]}""")

        val stream = resolve()!!

        assertEquals("http://cdn/film.mpd", stream.url)
        // The reply carries a licence entry, yet the requested combination is DASH_CLEAR, and the
        // stream comes back as CLEAR.
        assertEquals(Playable.DRM.CLEAR, stream.drm)
        val request = server.hits(LOCATOR).single().requestUrl!!
        assertEquals("session-1", request.queryParameter("url"))
        assertEquals("prov-data", request.queryParameter("provisioningData"))
        // The test does not fix the case of these values, so they are compared ignoring case.
        assertTrue(request.queryParameter("packaging").equals("dash", ignoreCase = true))
        assertTrue(request.queryParameter("drm").equals("clear", ignoreCase = true))
        // Takes only the playable, with no provisioning data or stream combination, and still
        // gives the URL and licence provider of the earlier reply.
        val cached = playables.createStreamingPlayableFrom(playable)!!
        assertEquals("http://cdn/film.mpd", cached.url)
        assertEquals("lic-1", cached.drmInfo!!.drmProvider)
    }

    @Test
    fun aRefusedStreamComesBackAsAWrongPlayableAndIsNotCached() {
        server.route(LOCATOR, 403 to """{"err":3,"exterr":"GEO"}""")

        assertTrue(resolve() is WrongStreamingPlayable)
        assertNull(playables.createStreamingPlayableFrom(playable))
    }

    companion object {
        const val LOCATOR = "/streamlocators/multirights/getPlayableUrlAndLicense"
    }
}
