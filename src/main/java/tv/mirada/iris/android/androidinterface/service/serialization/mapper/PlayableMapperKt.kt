/*
 * Converts Playable objects and their DrmInfo into nested maps of strings, numbers, lists and enum
 * names, and rebuilds them from such maps. playableToMap writes the shared fields, an
 * "instanceType" tag and the subtype's own fields. playableFromMap switches on that tag to pick a
 * constructor, then sets the shared fields on whatever it built. DRM details go through
 * drmInfoToMap and drmInfoFromMap, so each writer and its reader must use the same key names for a
 * map to round-trip. Enums are stored by name and read back through the enum getters.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.AdsDetails
import tv.mirada.iris.android.androidinterface.model.AdvertisementInfo
import tv.mirada.iris.android.androidinterface.model.CableDelivery
import tv.mirada.iris.android.androidinterface.model.DownloadQuality
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.OfflinePlayable
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Playable.DRM
import tv.mirada.iris.android.androidinterface.model.Playable.Packaging
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.TifPlayable
import tv.mirada.iris.android.androidinterface.model.TrackingInfo
import tv.mirada.iris.android.androidinterface.model.UnresolvedUrl
import tv.mirada.iris.android.androidinterface.model.WrongStreamingPlayable
import tv.mirada.iris.android.androidinterface.util.getBooleanOrNull
import tv.mirada.iris.android.androidinterface.util.getDateOrNull
import tv.mirada.iris.android.androidinterface.util.getEnum
import tv.mirada.iris.android.androidinterface.util.getEnumOrNull
import tv.mirada.iris.android.androidinterface.util.getInt
import tv.mirada.iris.android.androidinterface.util.getIntOrNull
import tv.mirada.iris.android.androidinterface.util.getList
import tv.mirada.iris.android.androidinterface.util.getListOrNull
import tv.mirada.iris.android.androidinterface.util.getMap
import tv.mirada.iris.android.androidinterface.util.getMapOrNull
import tv.mirada.iris.android.androidinterface.util.getString
import tv.mirada.iris.android.androidinterface.util.getStringOrNull

/**
 * Builds the shared-field map first and adds the subtype map with +, so on any shared key the
 * subtype value would win; licenseUrl is stored under "provisioningData". The when branches are
 * checked in order. A Playable that matches no branch gets only the shared fields and no
 * "instanceType", and playableFromMap turns that back into a plain Playable.
 */
fun Playable.playableToMap() = mapOf(
    "url" to this.url,
    "sys" to this.sys,
    "provider" to this.provider,
    "startPadding" to this.startPadding,
    "endPadding" to this.endPadding,
    "provisioningData" to this.licenseUrl,
) + when (this) {
    is MultiRightsPlayable -> mapOf(
        "instanceType" to "MultiRightsPlayable",
        "streamCombinations" to this.rights.map { combination ->
            mapOf(
                "packaging" to combination.packaging?.name,
                "drms" to combination.streams?.map { drm -> drm.name },
            )
        }
    )

    // Checked before StreamingPlayable, which it extends
    is WrongStreamingPlayable -> mapOf(
        "instanceType" to "WrongStreamingPlayable",
        "sdpError" to this.errorCode,
        "extendedError" to this.errorMessage,
    )

    is StreamingPlayable -> {
        // Nullable enums are stored by name, so a null packaging or drm is written as a null value
        // under its key rather than the key being left out.
        val packaging = this.packaging?.name
        val drm = this.drm?.name
        val drmInfo = this.drmInfo?.drmInfoToMap()
        // TrackingInfo's secondaryValue and tertiaryValue go under "provider" and "url" inside
        // this nested map, so they do not clash with the top-level keys of the same names.
        val trackingInfo = this.trackingInfo?.let {
            mapOf(
                "userToken" to it.userToken,
                "contentId" to it.contentId,
                "provider" to it.secondaryValue,
                "url" to it.tertiaryValue
            )
        }
        val advertisementInfo = this.advertisementInfo?.let {
            mapOf(
                "assetKey" to it.assetKey,
                "ppid" to it.ppid,
                "apiKey" to it.apiKey
            )
        }
        // Ad details are nested two levels deep. initial is read without a safe call, so it always
        // yields a map, while further may be null. playableFromMap reads them back with a non-null
        // and an OrNull getter respectively.
        val adsDetails = this.adsDetails?.let {
            val contentType = it.contentType.name
            val initial = it.initial.let { url ->
                mapOf(
                    "url" to url.url,
                    "params" to url.params
                )
            }
            val further = it.further?.let { url ->
                mapOf(
                    "url" to url.url,
                    "params" to url.params
                )
            }
            return@let mapOf(
                "contentType" to contentType,
                "initial" to initial,
                "further" to further,
            )
        }

        // isDrmPersistent and drmProvider are copied straight from the playable, while drmInfo
        // goes through drmInfoToMap so that drmInfoFromMap can read the same keys back.
        mapOf(
            "instanceType" to "StreamingPlayable",
            "packaging" to packaging,
            "drm" to drm,
            "drmInfo" to drmInfo,
            "trackingInfo" to trackingInfo,
            "advertisementInfo" to advertisementInfo,
            "isDrmPersistent" to this.isDrmPersistent,
            "drmProvider" to this.drmProvider,
            "adsDetails" to adsDetails,
        )
    }

    is OfflinePlayable -> mapOf(
        "instanceType" to "OfflinePlayable",
        "downloadId" to downloadId,
        "uri" to uri,
        "quality" to quality.name,
        "packaging" to packaging.name,
        "drm" to drm.name,
    )

    is TifPlayable -> mapOf(
        "instanceType" to "TifPlayable",
        "inputId" to inputId,
        "uri" to uri,
        "networkId" to networkId,
        "transportStreamId" to transportStreamId,
        "serviceId" to serviceId,
        "delivery" to when (val delivery = delivery) {
            is CableDelivery -> mapOf(
                "instanceType" to "CableDelivery",
                "networkId" to delivery.networkId,
                "frequency" to delivery.frequency,
                "symbolRate" to delivery.symbolRate,
                "modulation" to delivery.modulation.name,
            )

            else -> mapOf<String, Any>()
        }
    )

    else -> mapOf()
}

/**
 * Flattens DrmInfo into a single map, storing drm by its enum name. licenseHeaders is put in as
 * the property value itself, and drmInfoFromMap expects a map under that key.
 */
fun DrmInfo.drmInfoToMap() = mapOf(
    "licenseServerUrl" to this.licenseServerUrl,
    "licenseSystem" to this.licenseSystem,
    "drm" to this.drm?.name,
    "drmProvider" to this.drmProvider,
    "licenseHeaders" to this.licenseHeaders,
    "renewToken" to this.renewToken,
    "tokenExpirationInSecs" to this.tokenExpirationInSecs,
    "tokenExpiration" to this.tokenExpiration,
    "renewalUrl" to this.renewalUrl,
)

/**
 * Picks the concrete class from the "instanceType" tag written by playableToMap and builds it from
 * the subtype keys, then sets the shared fields on it in a second pass. Fields read with getInt,
 * getString, getEnum or getMap are required by their branch, while the OrNull getters are used for
 * nullable fields. An unknown or missing tag falls through to a plain Playable.
 */
fun Map<String, Any?>.playableFromMap(): Playable {
    val playable = when (this["instanceType"]) {
        "MultiRightsPlayable" -> {
            val url = getStringOrNull("url")
            val sys = getStringOrNull("sys")
            val provider = getStringOrNull("provider")
            // Each stream combination is rebuilt from its packaging name and its list of DRM
            // names. A DRM name that matches no Playable.DRM value makes first throw
            // NoSuchElementException. Both the DRM list and the outer list are copied into
            // ArrayList.
            val rights = getListOrNull<Map<String, Any?>>("streamCombinations")?.map {
                MultirightsStreamCombination(
                    it.getEnumOrNull<Packaging>("packaging"),
                    it.getListOrNull<String>("drms")?.map { drm ->
                        Playable.DRM.values().first { value -> value.name == drm }
                    }?.let { listItems -> ArrayList(listItems) }
                )
            }?.let { listItems -> ArrayList(listItems) }

            MultiRightsPlayable(url, sys, provider, rights)
        }

        "StreamingPlayable" -> {
            val url = getStringOrNull("url")
            val sys = getStringOrNull("sys")
            val provider = getStringOrNull("provider")
            val packaging = getEnumOrNull<Packaging>("packaging")
            val drm = getEnumOrNull<DRM>("drm")
            val drmProvider = getStringOrNull("drmProvider")
            // initial is read with the non-null getters while further is optional; params is kept
            // as an untyped list, just as it was written.
            val adsDetails = getMapOrNull("adsDetails")?.let { map ->
                AdsDetails(
                    contentType = map.getEnum("contentType"),
                    initial = map.getMap("initial").let {
                        UnresolvedUrl(
                            url = it.getString("url"),
                            params = it.getList<Any?>("params")
                        )
                    },
                    further = map.getMapOrNull("further")?.let {
                        UnresolvedUrl(
                            url = it.getString("url"),
                            params = it.getList<Any?>("params")
                        )
                    }
                )
            }

            // The constructor takes only some of the fields. drmInfo, trackingInfo,
            // advertisementInfo and isDrmPersistent are assigned afterwards inside apply, each set
            // to null when its getter returns null.
            StreamingPlayable(url, sys, provider, packaging, drm, drmProvider, adsDetails).apply {
                drmInfo = getMapOrNull("drmInfo")?.let { drmInfoFromMap(it) }
                // Reads back the nested keys that playableToMap wrote, mapping "provider" to
                // secondaryValue and "url" to tertiaryValue.
                trackingInfo = getMapOrNull("trackingInfo")?.let { map ->
                    TrackingInfo(
                        map.getStringOrNull("userToken"),
                        map.getStringOrNull("contentId"),
                    ).apply {
                        secondaryValue = map.getStringOrNull("provider")
                        tertiaryValue = map.getStringOrNull("url")
                    }
                }
                advertisementInfo = getMapOrNull("advertisementInfo")?.let { map ->
                    AdvertisementInfo(
                        map.getStringOrNull("assetKey"),
                        map.getStringOrNull("ppid"),
                        map.getStringOrNull("apiKey"),
                    )
                }
                isDrmPersistent = getBooleanOrNull("isDrmPersistent")
            }
        }

        "WrongStreamingPlayable" -> {
            // sdpError is read as a required Int and extendedError as an optional string, matching
            // the keys used for errorCode and errorMessage.
            val errorCode = getInt("sdpError")
            val errorMessage = getStringOrNull("extendedError")

            WrongStreamingPlayable(errorCode, errorMessage)
        }

        "OfflinePlayable" -> {
            // All five fields are required here; quality, packaging and drm are parsed from the
            // enum names that playableToMap wrote.
            val downloadId = getString("downloadId")
            val uri = getString("uri")
            val quality = getEnum<DownloadQuality>("quality")
            val packaging = getEnum<Packaging>("packaging")
            val drm = getEnum<DRM>("drm")

            OfflinePlayable(downloadId, uri, quality, packaging, drm)
        }

        "TifPlayable" -> {
            val inputId = getString("inputId")
            val uri = getString("uri")
            val networkId = getInt("networkId")
            val transportStreamId = getInt("transportStreamId")
            val serviceId = getInt("serviceId")
            val deliveryMap = getMap("delivery")
            // Only cable delivery can be restored
            val delivery = when (deliveryMap.getStringOrNull("instanceType")) {
                "CableDelivery" -> {
                    // This networkId belongs to the delivery map and is separate from the
                    // TifPlayable networkId read above.
                    val deliveryNetworkId = deliveryMap.getInt("networkId")
                    val frequency = deliveryMap.getInt("frequency")
                    val symbolRate = deliveryMap.getInt("symbolRate")
                    val modulation =
                        deliveryMap.getEnum<CableDelivery.Modulation>("modulation")
                    CableDelivery(deliveryNetworkId, frequency, symbolRate, modulation)
                }

                else -> null
            }

            TifPlayable(inputId, uri, networkId, transportStreamId, serviceId, delivery!!)
        }

        else -> {

            val url = getStringOrNull("url")
            val sys = getStringOrNull("sys")
            val provider = getStringOrNull("provider")

            Playable(url, sys, provider)
        }
    }

    // Common fields are set from the map for every playable type
    return playable.apply {
        // url, sys and provider were already passed to some constructors but are assigned again
        // here. This pass is what sets them for subtypes whose constructors do not take them.
        url = getStringOrNull("url")
        sys = getStringOrNull("sys")
        provider = getStringOrNull("provider")
        // Paddings use the non-null getInt, unlike the nullable string fields around them.
        startPadding = getInt("startPadding")
        endPadding = getInt("endPadding")
        licenseUrl = getStringOrNull("provisioningData")
    }
}

/**
 * Only licenseServerUrl goes through the constructor; the other fields are assigned inside apply.
 */
fun drmInfoFromMap(map: Map<String, Any?>) = DrmInfo(map.getStringOrNull("licenseServerUrl")).apply {
    licenseSystem = map.getStringOrNull("licenseSystem")
    drm = map.getEnumOrNull("drm")
    drmProvider = map.getStringOrNull("drmProvider")
    // Headers are added one entry at a time through addLicenseHeader. Each value is cast to
    // String?, so a non-string value throws ClassCastException.
    map.getMapOrNull("licenseHeaders")?.forEach {
        addLicenseHeader(it.key, it.value as String?)
    }
    renewToken = map.getStringOrNull("renewToken")
    tokenExpirationInSecs = map.getIntOrNull("tokenExpirationInSecs")
    tokenExpiration = map.getDateOrNull("tokenExpiration")
    renewalUrl = map.getStringOrNull("renewalUrl")
}

/** Call forms used by the serializers: the same as [Playable.playableToMap] and [Map.playableFromMap]. */
@JvmName("playableToMapOf")
fun playableToMap(playable: Playable) = playable.playableToMap()

/**
 * Both wrappers need a JvmName because each compiles to the same static signature as the matching
 * extension function in this file, and the JVM would reject that as a clash.
 */
@JvmName("playableFromMapOf")
fun playableFromMap(map: Map<String, Any?>): Playable = map.playableFromMap()
