/*
 * Groups an advert error callback and asset categories; declares no methods itself.
 */
package tv.mirada.iris.android.player.adverts;

public interface AdvertisementManager {

    interface AdvertisementListener {
        void onAdvertisementError();
    }

    enum AssetType {
        LIVE,
        VOD,
        OTHER
    }
}
