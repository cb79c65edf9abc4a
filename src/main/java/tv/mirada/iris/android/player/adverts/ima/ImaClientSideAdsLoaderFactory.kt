/*
 * Builds an IMA ads loader for client-side playback. The ad player is wrapped with the supplied
 * view group in an ad display container, every view from the obstruction provider is registered on
 * it as a friendly obstruction, and the loader is then created from that container, default SDK
 * settings and the view group's context.
 */
package tv.mirada.iris.android.player.adverts.ima

import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

import tv.mirada.iris.android.player.adverts.FriendlyObstructionViewProvider

public class ImaClientSideAdsLoaderFactory(
    private val adDisplayContainer: ViewGroup,
    private val friendlyObstructionViewProvider: FriendlyObstructionViewProvider,
) : ImaAdsLoaderFactory {

    /**
     * The local adDisplayContainer shadows the ViewGroup property here, so the loader is built
     * with this.adDisplayContainer when it needs the view's context.
     */
    override fun createAdsLoader2(adPlayer: AdPlayer): AdsLoader {
        // Create the ad display container.
        val adDisplayContainer: AdDisplayContainer = ImaSdkFactory.createAdDisplayContainer(
            adDisplayContainer,
            adPlayer,
        )

        // Copy friendly obstructions into the container.
        friendlyObstructionViewProvider.getObstructionViews().forEach {
            adDisplayContainer.registerFriendlyObstruction(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.NOT_VISIBLE,
                    "This overlay does not impact viewability",
                ),
            )
        }

        // Attach the ad display container and create the ad loader.
        val adsLoader: AdsLoader = ImaSdkFactory.getInstance().createAdsLoader(
            this.adDisplayContainer.context,
            ImaSdkFactory.getInstance().createImaSdkSettings(),
            adDisplayContainer,
        )
        return adsLoader
    }
}
