/*
 * Checks AdsWireframe.openDeepLink through a RecordingNavigationManager. The manager is registered
 * with Assemblers for each instance and cleared in tearDown. The test runs as plain JUnit, without
 * Robolectric.
 */
package tv.mirada.iris.screens.elements.ads

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.televisa.navigation.NavigationManager.NavigationContext
import tv.mirada.iris.android.televisa.navigation.RecordingNavigationManager
import tv.mirada.iris.assembler.Assemblers

/** An ad banner's deep link opens the partner app through the navigation manager, reported as an ad. */
class AdsWireframeTest {

    private val navigator = RecordingNavigationManager().also { Assemblers.setNavigationManager(it) }

    @After
    fun tearDown() = Assemblers.setNavigationManager(null)

    @Test
    fun knownPartnerOpensItsAppAsAnAdAndTheContextIsRestored() {
        // The wireframe recognises this partner code, so it is expected to replace the link's own
        // package com.other.
        AdsWireframe().openDeepLink(DeepLinkData(null, "NETFLIX", "Netflix", null, "com.other", "a1"), null)

        val call = navigator.calls.single()
        val link = call.args[0] as DeepLinkData
        assertEquals("openDeepLink", call.name)
        assertEquals("com.netflix.ninja", link.packageId)
        assertEquals("Netflix", link.appFriendlyName)
        // The call was recorded under the ad banner context, yet the manager is back on DEFAULT
        // afterwards.
        assertEquals(NavigationContext.AD_BANNER, call.context)
        assertEquals(NavigationContext.DEFAULT, navigator.context)
    }

    @Test
    fun unknownPartnerKeepsThePackageOfTheLink() {
        // An unrecognised partner code leaves the package that the link carried.
        AdsWireframe().openDeepLink(DeepLinkData(null, "OTHER", "Other", null, "com.other", null), null)

        assertEquals("com.other", (navigator.calls.single().args[0] as DeepLinkData).packageId)
    }
}
