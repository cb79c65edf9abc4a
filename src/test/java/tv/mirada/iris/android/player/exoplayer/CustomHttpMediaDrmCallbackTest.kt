/*
 * Sends DRM key requests through CustomHttpMediaDrmCallback to a MockWebServer that holds one
 * queued "LICENCE" reply per test. The first test checks that the challenge bytes are POSTed to
 * the callback's URL with the configured header and an octet-stream content type. The second gives
 * an expired token. The renewal delegate is asked for a new token, that token replaces the ^auth^
 * placeholder of the renewal URL, and the expiry moves into the future.
 */
package tv.mirada.iris.android.player.exoplayer

import android.app.Application
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.common.collect.ImmutableMap
import java.util.Date
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.player.TokenRenewDelegate
import tv.mirada.iris.android.player.TokenRenewDetailsProvider
import tv.mirada.iris.android.player.model.PlayerAsset

/**
 * The DRM licence request of protected playback: the player's challenge posted to the licence
 * server with the stream's licence headers; an expired licence token is renewed into the
 * renewal URL first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomHttpMediaDrmCallbackTest {

    private val server = MockWebServer()
    private val factory get() = DataSourceFactoryProvider.getDataSourceFactory(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // Queued before start; each test makes one request, so one reply is enough.
        server.enqueue(MockResponse().setBody("LICENCE"))
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun keyRequest(callback: CustomHttpMediaDrmCallback) =
        String(callback.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest("challenge".toByteArray(), "")))

    @Test
    fun theChallengeIsPostedToTheLicenceServerWithTheStreamsCustomData() {
        val callback = CustomHttpMediaDrmCallback(server.url("/licence").toString(), factory,
            ImmutableMap.of("Conax-Custom-Data", "a%2Bb"), null, null)

        assertEquals("LICENCE", keyRequest(callback))

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/licence", request.path)
        assertEquals("challenge", request.body.readUtf8())
        // The configured value is percent-decoded before sending: "a%2Bb" arrives as "a+b".
        assertEquals("a+b", request.getHeader("Conax-Custom-Data"))
        assertEquals("application/octet-stream", request.getHeader("Content-Type"))
    }

    @Test
    fun anExpiredLicenceTokenIsRenewedAndTheRenewalUrlUsedWithTheNewToken() {
        // Expired a second ago; the renewal URL holds ^auth^ where the new token goes.
        val details = PlayerAsset.TokenRenewDetails("renew-1", 600, Date(System.currentTimeMillis() - 1000),
            server.url("/licence?auth=^auth^").toString())
        val renewed = mutableListOf<String>()
        val delegate = object : TokenRenewDelegate {
            // Records the argument the delegate receives, which the test expects to be "renew-1"
            // from the details, not a URL.
            override fun renewToken(assetUrl: String): String = "new-token".also { renewed += assetUrl }
            override fun init() {}
            override fun onReset() {}
        }
        val callback = CustomHttpMediaDrmCallback(server.url("/licence?auth=old").toString(), factory, null,
            delegate, object : TokenRenewDetailsProvider { override fun getTokenRenewDetails() = details })

        assertEquals("LICENCE", keyRequest(callback))

        assertEquals(listOf("renew-1"), renewed)
        // The path comes from the renewal URL, not from the "auth=old" URL given to the callback.
        assertEquals("/licence?auth=new-token", server.takeRequest().path)
        // The callback updates this same details object, moving its expiry past the present.
        assertTrue(details.tokenExpiration.after(Date()))
    }
}
