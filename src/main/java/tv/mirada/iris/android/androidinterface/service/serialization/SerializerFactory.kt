package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import tv.mirada.iris.android.androidinterface.service.DownloadInfoListSerializer
import tv.mirada.iris.android.androidinterface.service.WishlistDataSerializer

/**
 * Factory functions return a new serializer on every call; each one is bound to the given
 * DataStorageService.
 */
object SerializerFactory {


    /**
     * Creates a object capable of serializing a list of download info.
     *
     * @return the serializer
     */
    @JvmStatic
    fun createDownloadInfoListSerializer(dataStorage: DataStorageService): DownloadInfoListSerializer {
        return DownloadInfoListSerializer(dataStorage)
    }

    /**
     * Creates a object capable of serializing notifications.
     *
     * @return the serializer.
     */
    @JvmStatic
    fun createIrisNotificationSerializer(dataStorage: DataStorageService): IrisNotificationSerializer {
        return IrisNotificationSerializer(dataStorage)
    }


    /**
     * Creates an object capable of serializing wishlist items
     */
    @JvmStatic
    fun createWishlistDataSerializer(dataStorage: DataStorageService): WishlistDataSerializer {
        return WishlistDataSerializer(dataStorage)
    }

}
