/*
 * Builds the IMA ads loader that drives a given ad player.
 */
package tv.mirada.iris.android.player.adverts.ima

import com.google.ads.interactivemedia.v3.api.AdsLoader

public interface ImaAdsLoaderFactory {

    public fun createAdsLoader2(adPlayer: AdPlayer): AdsLoader
}
