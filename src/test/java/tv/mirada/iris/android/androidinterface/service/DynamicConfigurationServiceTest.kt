/*
 * Tests the dynamic configuration fetch for alice, logged in with region r1, over the defaults
 * EPG_CHANNELS_GROUP_SIZE 5 and PUSH_ENABLED false. answer queues an appconfig reply at version 4
 * and reports every observed module at that version, which starts a fetch off the test thread. The
 * tests therefore poll with waitFor rather than reading values straight away. An accepted reply
 * changes the group size to 7, while a rejected one leaves the default of 5 and an empty version.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import android.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module

/**
 * The configuration the middleware sends for the user's region: fetched on a new version after
 * login, its values over the app's defaults, kept for the next start; a signed one whose
 * signature fails is not taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicConfigurationServiceTest {

    private val server = MiddlewareTestServer(emptySet(),
        mapOf(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE to 5, IrisDynamicConfigurationKey.PUSH_ENABLED to false))
    private val app get() = RuntimeEnvironment.getApplication()
    private val configuration get() = AndroidIrisInterface.getDynamicConfigurationService()

    @Before
    fun setUp() {
        server.start(app)
        server.login(region = "r1")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The configuration JSON travels Base64-encoded without line breaks in conf. The default sign
     * and cert values give an unsigned reply, which the first test still sees taken.
     */
    private fun answer(json: String, sign: String = "UNDEFINED", cert: String = "UNDEFINED") {
        val conf = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        server.route("/iris/appconfig/get", """{"conf":"$conf","sign":"$sign","cert":"$cert","ver":"4"}""")
        // Reporting every observed module at "4" starts the fetch, and the request then carries 4
        // as controlvn.
        configuration.onModulesUpdated(configuration.observedModules.associateWith { Module(it, "4") })
    }

    @Test
    fun aNewVersionIsFetchedForTheUsersRegionOverTheDefaultsAndKeptForTheNextStart() {
        answer("""{"epg":{"channelsGroupSize":7}}""")
        // waitFor idles the main looper and polls every 20 ms, failing after ten seconds with the
        // list of request paths seen.
        server.waitFor("configuration") { configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE) == 7 }

        val request = server.hits("/iris/appconfig/get").single().requestUrl!!
        assertEquals("r1", request.queryParameter("region"))
        assertEquals("4", request.queryParameter("controlvn"))
        // The fetched JSON has no push key, so the default false still shows through beneath the
        // fetched values.
        assertEquals(false, configuration.getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED))

        // The restart rebuilds the services with the default of 5, so a 7 here can only come from
        // loadStoredConfiguration.
        server.restart(app)
        configuration.loadStoredConfiguration()
        assertEquals(7, configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE))
    }

    @Test
    fun aConfigurationSignedWithTheCertificatesKeyIsTaken() {
        answer("""{"epg":{"channelsGroupSize":7}}""", sign = SIGNATURE, cert = CERTIFICATE)
        server.waitFor("configuration") { configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE) == 7 }
    }

    @Test
    fun aConfigurationWhoseSignatureFailsIsNotTaken() {
        answer("""{"epg":{"channelsGroupSize":7}}""", sign = "AAAA", cert = "AAAA")
        // No value changes on rejection, so the test waits for the request and then allows 200 ms
        // for the reply to be handled before checking.
        server.waitFor("request") { server.hits("/iris/appconfig/get").isNotEmpty() }
        Thread.sleep(200)

        assertEquals(5, configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE))
        // An empty version means no fetched configuration was taken at all.
        assertTrue(configuration.configuration.value.version.isEmpty())
    }

    private companion object {
        /** A test certificate (RSA 1024, self-signed) and its key's MD5withRSA signature over the configuration above. */
        const val CERTIFICATE = "MIICADCCAWmgAwIBAgIUUs8C71Eu5bib8ICyIC648NrW96EwDQYJKoZIhvcNAQELBQAwETEPMA0GA1UEAwwGY29uZmlnMCAXDTI2MTIyMDAxNTExM1oYDzIxMjYxMTI2MDE1MTEzWjARMQ8wDQYDVQQDDAZjb25maWcwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAJrenFmGePgYswpa4rqDfWraRGGLi8PnjKAWoYySv/f5Uh3+lceA6uQZrsB91sknhWZ3pzIW6p3FmfcKSiAPA3uh9OZCQyv7LnXqObbxuJq/FktrEe8AM/f2smUiED02ufb2hEM9I0UHoXLrVqj4y29jZZW3k5hqgm8wX3ARCQodAgMBAAGjUzBRMB0GA1UdDgQWBBSeFpYFwAgIOUVRJifh6uBkR2uq0jAfBgNVHSMEGDAWgBSeFpYFwAgIOUVRJifh6uBkR2uq0jAPBgNVHRMBAf8EBTADAQH/MA0GCSqGSIb3DQEBCwUAA4GBADTn2CcjSCR6LADJW53D7vl9ANgQTeNDJp/og37I43XiSWrWECb0uzWESsVQw/pMJkfS9Wco08UymLNrbJS//LT0opOoIR23xoJVzokZ/qgVSAqtR+gdVCtPVJReimytg5zMgbPsQbvQN6mqu8TRNxhfj2OGPFlOkxEtrEpFfkXq"
        /**
         * The signature covers the configuration used in
         * aConfigurationSignedWithTheCertificatesKeyIsTaken, so any change to that JSON needs a
         * new signature.
         */
        const val SIGNATURE = "bmqX2QnI78caU6I7SFFJ9Yxq7GTmyQXt9KbPkyBY5m8rlIB1qwTErnGyRsFCQp95qJyJJNUKUHVBmzydddYezvAuSBdLL+wDkN0vczp/qxOZMO62QlLtDLuQqF4ChlIvsERXlEDr0Q8oB7u/w9on0dtHCl9phTOly9QrKm9UYdA="
    }
}
