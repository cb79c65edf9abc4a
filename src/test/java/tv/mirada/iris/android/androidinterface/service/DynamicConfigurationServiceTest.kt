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

    private fun answer(json: String, sign: String = "UNDEFINED", cert: String = "UNDEFINED") {
        val conf = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)
        server.route("/iris/appconfig/get", """{"conf":"$conf","sign":"$sign","cert":"$cert","ver":"4"}""")
        configuration.onModulesUpdated(configuration.observedModules.associateWith { Module(it, "4") })
    }

    @Test
    fun aNewVersionIsFetchedForTheUsersRegionOverTheDefaultsAndKeptForTheNextStart() {
        answer("""{"epg":{"channelsGroupSize":7}}""")
        server.waitFor("configuration") { configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE) == 7 }

        val request = server.hits("/iris/appconfig/get").single().requestUrl!!
        assertEquals("r1", request.queryParameter("region"))
        assertEquals("4", request.queryParameter("controlvn"))
        assertEquals(false, configuration.getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED))

        server.restart(app)
        configuration.loadStoredConfiguration()
        assertEquals(7, configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE))
    }

    @Test
    fun aConfigurationWhoseSignatureFailsIsNotTaken() {
        answer("""{"epg":{"channelsGroupSize":7}}""", sign = "AAAA", cert = "AAAA")
        server.waitFor("request") { server.hits("/iris/appconfig/get").isNotEmpty() }
        Thread.sleep(200)

        assertEquals(5, configuration.getInt(IrisDynamicConfigurationKey.EPG_CHANNELS_GROUP_SIZE))
        assertTrue(configuration.configuration.value.version.isEmpty())
    }
}
