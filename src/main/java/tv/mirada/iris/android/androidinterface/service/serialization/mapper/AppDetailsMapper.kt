/*
 * Converts AppDetails to and from a string-keyed map. The deep-link locator and deep-link data
 * become nested maps, and both directions use the same key names. Deserializing leaves a nested
 * object null when its key holds no map. Serializing writes every key even when its value is null,
 * so a round trip keeps absent parts absent.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.AppDetails
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator
import tv.mirada.iris.android.androidinterface.model.HttpRequestMethod
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

internal fun deserializeAppDetails(map: Map<String, Any?>): AppDetails = AppDetails(

    deepLinkLocator = SerializerUtils.getMapOrNull("deepLinkLocator", map)?.let {
        // Unlike the deep-link data below, the locator reads url and params with the non-null
        // getters. The serializer writes requestMethod back as the enum constant's name.
        DeepLinkLocator(
            url = SerializerUtils.getString("url", it),
            personalised = SerializerUtils.getBooleanOrNull("personalised", it),
            requestMethod = SerializerUtils.getEnum(it, "requestMethod", HttpRequestMethod::class.java),
            params = SerializerUtils.getMap("params", it)
        )
    },

    deepLinkData = SerializerUtils.getMapOrNull("deepLinkData", map)?.let {
        // Every field of the deep-link data is optional, so a nested map holding only assetId
        // yields an object whose other five fields are null.
        DeepLinkData(
            appReference = SerializerUtils.getStringOrNull("appReference", it),
            appFriendlyName = SerializerUtils.getStringOrNull("appFriendlyName", it),
            url = SerializerUtils.getStringOrNull("url", it),
            params = SerializerUtils.getMapOrNull("params", it),
            packageId = SerializerUtils.getStringOrNull("packageId", it),
            assetId = SerializerUtils.getStringOrNull("assetId", it)
        )
    },

    assetId = SerializerUtils.getStringOrNull("assetId", map)
)

internal fun serializeAppDetails(details: AppDetails): Map<String, Any?> = mapOf(
    "deepLinkLocator" to details.deepLinkLocator?.let {
        mapOf(
            "url" to it.url,
            "personalised" to it.personalised,
            "requestMethod" to it.requestMethod.name,
            "params" to it.params
        )
    },
    "deepLinkData" to details.deepLinkData?.let {
        mapOf(
            "appReference" to it.appReference,
            "appFriendlyName" to it.appFriendlyName,
            "url" to it.url,
            "params" to it.params,
            "packageId" to it.packageId,
            "assetId" to it.assetId
        )
    },
    "assetId" to details.assetId
)
