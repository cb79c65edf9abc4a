/*
 * Handles navigation out of an ad: it opens deep links into other apps and opens external web
 * pages. For a deep link it sets the navigation context to AD_BANNER for the duration of the call
 * and restores the previous context afterwards.
 */
package tv.mirada.iris.screens.elements.ads

import tv.mirada.iris.android.androidinterface.comms.notifications.NotificationOrigin
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.televisa.navigation.NavigationManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.AdsContract
import tv.mirada.iris.presenters.LaunchContentContract

class AdsWireframe: AdsContract.Wireframe,
    LaunchContentContract.Wireframe {

    override fun openDeepLink(data: DeepLinkData, origin: NotificationOrigin?) {
        val previousNavCtx = Assemblers.getNavigationManager().navigationContext
        Assemblers.getNavigationManager().navigationContext =
            NavigationManager.NavigationContext.AD_BANNER

        val manager = Assemblers.getNavigationManager()
        // Copies the link and looks up the package id from a fixed table of app references. It
        // keeps the incoming packageId when the reference is not in the table.
        val deepLink = data.run {
            DeepLinkData(
                params,
                appReference,
                appFriendlyName,
                url,
                packageId = when (appReference) {
                    "STINGRAY" -> "com.stingray.tv.stingraymusic"
                    "NETFLIX" -> "com.netflix.ninja"
                    "FLIXOLE" -> "com.flixole.android"
                    "VIX" -> "com.univision.prendetv"
                    "AMAZON" -> "com.amazon.avod.thirdpartyclient"
                    "DISNEY" -> "com.disney.disneyplus"
                    "STARPLUS" -> "com.disney.starplus"
                    "HBOMAX" -> "com.hbo.hbonow"
                    else -> null
                } ?: packageId,
                assetId
            )
        }

        manager.openDeepLink(deepLink, null)
        // The context is restored right after the call returns.
        Assemblers.getNavigationManager().navigationContext = previousNavCtx
    }
    override fun openPage(url: String) {
        // Passes the URL straight to the navigation manager with no context change.
        Assemblers.getNavigationManager().openExternalUrl(url, null)
    }
}
