/*
 * Installs a test IrisPlatform in the global AndroidIrisInterface.platform before each test and
 * puts the earlier one back afterwards, so the helper reads a known configuration. Every test
 * builds the same series through series(), varying only the package level and delivery type. Each
 * then checks the icon resource and logo that resolveProductImages returns.
 */
package tv.mirada.iris.android.androidcomponents

import android.app.Application
import com.talletia.iptvclient.android.idmnc.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidcomponents.utility.ConsumableHelper
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * The badge a series gets in the on-demand lists (ConsumableHelper.resolveProductImages): a series
 * of a service sold as an add-on shows that service's logo, one of a service the user has not got
 * shows the forbidden icon, and a broadcast series only the series icon.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsumableRulesTest {

    /**
     * The platform in place before the test, which may be null; tearDown restores it.
     */
    private var previousPlatform: IrisPlatform? = null

    @Before
    fun setUp() {
        previousPlatform = AndroidIrisInterface.platform
        // Every flag off (so no subscriptions service), images under "images/" of the server.
        val values = IrisPlatformConfigurationKey.values().associateWith<IrisPlatformConfigurationKey, Any> { key ->
            when {
                key == IrisPlatformConfigurationKey.SDP_CONN_IMAGEPATH -> "images/"
                // Cache keys other than their _ENABLED switch get the integer 0.
                key.name.startsWith("SDP_CACHE_") && !key.name.endsWith("_ENABLED") -> 0
                key.name.startsWith("SDP_GENERIC_") || key.name.startsWith("SDP_CONN_IS") ||
                    key.name.startsWith("SDP_CONN_PUSH") || key.name.endsWith("_ENABLED") -> false
                else -> ""
            }
        }
        AndroidIrisInterface.platform = IrisPlatform("test", IrisDefaultConfiguration(values), "app",
            "http://sdp.test/", "", "1.0", "".byteInputStream())
    }

    @After
    fun tearDown() {
        AndroidIrisInterface.platform = previousPlatform
    }

    /**
     * One core service with id 42 holding one package p1 at the given level; 42 reappears in the
     * logo URL.
     */
    private fun series(level: PackageLevelType, deliveryType: Content.DeliveryType) = Content().apply {
        type = Content.Type.SERIES
        deliveryTypes = mutableListOf(deliveryType)
        coreServices = mutableListOf(CoreService().apply {
            serviceId = "42"
            packages = mutableListOf(CorePackage().apply { packageId = "p1"; this.level = level })
        })
    }

    @Test
    fun onDemandSeriesOfAnAddOnServiceShowsTheServiceLogo() {
        // The second argument is null in every case here.
        val images = ConsumableHelper.resolveProductImages(series(PackageLevelType.ADDON, Content.DeliveryType.VOD), null)

        assertEquals(R.drawable.icon_default_add_on, images.iconResId)
        assertEquals("http://sdp.test/images/service/42/LOGO/m/0", (images.logo as URLImageLocator).url)
    }

    @Test
    fun onDemandSeriesOfAServiceNotSoldAsAddOnAndNotSubscribedIsForbidden() {
        // Only the level differs from the add-on case: TIER instead of ADDON, with the
        // subscriptions service off.
        val images = ConsumableHelper.resolveProductImages(series(PackageLevelType.TIER, Content.DeliveryType.VOD), null)

        assertEquals(R.drawable.icon_forbidden, images.iconResId)
        assertNull(images.logo)
    }

    @Test
    fun broadcastSeriesGetsOnlyTheSeriesIcon() {
        // The same ADDON package as the first test, but with broadcast delivery, so the level no
        // longer decides the icon.
        val images = ConsumableHelper.resolveProductImages(series(PackageLevelType.ADDON, Content.DeliveryType.BROADCAST), null)

        assertEquals(R.drawable.icon_series, images.iconResId)
        assertNull(images.logo)
    }
}
