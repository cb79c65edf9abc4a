/*
 * Turns platform DTOs into the app's model objects: content, deliveries, packages, products, core
 * services and image locators. mapContent fills a Content, maps each delivery through mapDelivery
 * and passes the Content along, so every delivery points back to its owner. mapDelivery picks a
 * delivery subtype from the ids that are set, then fills the shared fields, with products mapped
 * by mapProduct and event packages by mapPackage. Image links are resolved against the connection
 * settings' base URL in mapImageLocator. Type strings go through enum valueOf, which throws
 * IllegalArgumentException on an unknown name.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import java.util.HashSet
import tv.mirada.iris.android.androidinterface.comms.VODProduct
import tv.mirada.iris.android.androidinterface.comms.purchases.toPlayable
import tv.mirada.iris.android.androidinterface.model.AppDetailsBuilder
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageLinkByType
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LiveSProgramme
import tv.mirada.iris.android.androidinterface.model.PPVProduct
import tv.mirada.iris.android.androidinterface.model.Package
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.PackageList
import tv.mirada.iris.android.androidinterface.model.PackageProduct
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Returns null when there is no logo link, and also when mapImageLocator finds that link's URL
 * null or empty.
 */
internal fun ImageLinkByTypeDto.mapLogoImage(
    connectionSettings: PlatformConnectionSettings
): URLImageLocator? =
    logoLink?.let { logoLink ->
        logoLink.mapImageLocator(
            connectionSettings,
            ImageType.LOGO
        )
    }

/**
 * When content is given, fields are written into that object rather than a new one. A nested
 * content DTO is mapped first into the same object. The outer DTO then assigns every field set
 * below, even null ones, so nested values survive only in fields this function never sets.
 */
internal fun mapContent(
    contentDto: ContentDto,
    connectionSettings: PlatformConnectionSettings,
    content: Content? = null
): Content {
    val parentContent =
        contentDto.content?.let { mapContent(it, connectionSettings, content) }
            ?: content
            ?: Content()

    return parentContent.apply {
        // The type string must match a Content.Type name exactly. A missing type defaults to
        // STANDALONE.
        type = contentDto.type?.let { Content.Type.valueOf(it) } ?: Content.Type.STANDALONE
        contentId = contentDto.id
        // Only the first localized entry is read. The title falls back to originalTitle when that
        // entry or its title is null.
        title = contentDto.localizedData?.firstOrNull()?.title ?: contentDto.originalTitle
        synopsis = contentDto.localizedData?.firstOrNull()?.synopsys
        originalVersion = contentDto.originalVersion
        duration = contentDto.duration
        genreIds = contentDto.genreList
        seriesId = contentDto.seriesID
        seriesContainerId = contentDto.seriesContainerID
        seasonId = contentDto.seasonID
        // Names that are null stay in the list as null entries. An absent list gives an empty
        // ArrayList, never null.
        presenters =
            contentDto.presenters?.map { it.localizedData?.firstOrNull()?.name }?.toCollection(ArrayList<String?>())
                ?: ArrayList<String?>()
        creators =
            contentDto.creators?.map { it.localizedData?.firstOrNull()?.name }?.toCollection(ArrayList<String?>())
                ?: ArrayList<String?>()
        directors =
            contentDto.directors?.map { it.localizedData?.firstOrNull()?.name }?.toCollection(ArrayList<String?>())
                ?: ArrayList<String?>()
        actors =
            contentDto.actors?.map { it.localizedData?.firstOrNull()?.name }?.toCollection(ArrayList<String?>())
                ?: ArrayList<String?>()
        writers =
            contentDto.writers?.map { it.localizedData?.firstOrNull()?.name }?.toCollection(ArrayList<String?>())
                ?: ArrayList<String?>()
        producers =
            contentDto.producers?.map { it.localizedData?.firstOrNull()?.name }
                ?.toCollection(ArrayList<String?>()) ?: ArrayList<String?>()
        rating = contentDto.rating
        parentalRating = contentDto.parentalRating
        isAdult = contentDto.isAdult
        trickplaysDisabled = contentDto.trickPlaysDisabled
        yearOfProduction = contentDto.yearOfProduction
        // Copies into a new ArrayList. A null list stays null.
        countriesOfOrigin = contentDto.countriesOfOrigin?.let { ArrayList(it) }
        seasonNumber = contentDto.seasonNumber
        episodeNumber = contentDto.episodeNumber
        episodeTitle = contentDto.localizedData?.firstOrNull()?.chapterTitle
        images = contentDto.localizedData?.firstOrNull()?.image?.let {
            it.mapToImagesFor(connectionSettings)
        }
        isNew = contentDto.new
        trailerPlayableList =
            contentDto.playableTrailerList?.map { it.toPlayable() }?.toMutableList()
        seasonMaximum = contentDto.seasonMaximun
        // Passes this Content, so mapDelivery uses it as the delivery's content instead of mapping
        // the delivery's nested content DTO.
        deliveries = contentDto.deliveries?.map {
            mapDelivery(it, connectionSettings, this)
        }?.toCollection(ArrayList<ContentDelivery>()) ?: ArrayList<ContentDelivery>()
        // Only deliveries with a recordingID contribute. The result is null when there are no
        // deliveries.
        recordingEntityIds = contentDto.deliveries?.filter { it.recordingID != null }
            ?.map { it.recordingID }?.toMutableList()
        // A product without a core service adds a null entry, so positions match the products
        // list.
        coreServices = contentDto.products?.map {
            it.coreService?.mapCoreService(connectionSettings)
        }?.toMutableList()
        deliveryTypes =
            contentDto.deliveryTypes?.map { Content.DeliveryType.valueOf(it) }?.toMutableList()
        // True only when the interaction's select type equals "LAUNCH_CONTENT" exactly. An absent
        // interaction gives false.
        launchContent = contentDto.interaction?.select?.type == "LAUNCH_CONTENT"
    }
}

/**
 * Branch order decides the subtype: eventId beats isLive, and isLive beats onDemandID. For
 * example, a DTO with both eventId and onDemandID becomes an Event. Live deliveries take
 * onDemandID as their id but get no playables. A DTO matching no branch becomes a plain
 * ContentDelivery.
 */
internal fun mapDelivery(
    deliveryDto: DeliveryDto,
    connectionSettings: PlatformConnectionSettings,
    content: Content? = null,
    ordinal: Int? = null
): ContentDelivery =
    when {
        deliveryDto.eventId != null ->
            Event().apply {
                deliveryId = deliveryDto.eventId
                start = deliveryDto.startDate.parseIsoDate()
                end = deliveryDto.endDate.parseIsoDate()
                // Only events receive the ordinal. The other branches ignore it.
                setOrdinal(ordinal)
                channelId = deliveryDto.serviceId
                catchUpStartTime = deliveryDto.catchUpStartTime.parseIsoDate()
                catchUpEndTime = deliveryDto.catchUpEndTime.parseIsoDate()
                startOverAvailable = deliveryDto.startOverAvailable
                startOverPlayables =
                    deliveryDto.startOverPlayables?.map { it.toPlayable() }?.toMutableList()
                catchUpPlayables =
                    deliveryDto.catchUpPlayables?.map { it.toPlayable() }?.toMutableList()
                packageList =
                    deliveryDto.packages?.map { it.mapPackage(connectionSettings) }
                        ?.let { PackageList(it) }
            }
        deliveryDto.isLive ->
            LiveSProgramme().apply {
                deliveryId = deliveryDto.onDemandID
                availabilityStart = deliveryDto.startDate.parseIsoDate()
                availabilityEnd = deliveryDto.endDate.parseIsoDate()
                validFrom = deliveryDto.visibilityStartTime.parseIsoDate()
                validUntil = deliveryDto.visibilityEndTime.parseIsoDate()
            }
        deliveryDto.onDemandID != null ->
            VODProgramme().apply {
                deliveryId = deliveryDto.onDemandID
                availabilityStart = deliveryDto.startDate.parseIsoDate()
                availabilityEnd = deliveryDto.endDate.parseIsoDate()
                validFrom = deliveryDto.visibilityStartTime.parseIsoDate()
                validUntil = deliveryDto.visibilityEndTime.parseIsoDate()
                playableList = deliveryDto.playables?.map { it.toPlayable() }?.toMutableList()
            }

        else -> ContentDelivery()

    }.apply {
        // A caller-supplied content wins. Otherwise the delivery's nested content DTO is mapped on
        // its own, without a parent content.
        this.content = content ?: deliveryDto.content?.let { mapContent(it, connectionSettings) }
        format = deliveryDto.advertisingId
        is3d = deliveryDto.is3d
        isMirroringBlocked = deliveryDto.isMirroringBlocked
        isHd = deliveryDto.isHD
        copyProtected = deliveryDto.isCopyProtected
        price = deliveryDto.price
        // Copies images from the content set just above, so this step must stay after it. The
        // result is null when there is no content.
        images = this.content?.images
        appDetails = AppDetailsBuilder().apply {
            analyticsRef = deliveryDto.appReference
            // Reads the deliveryId assigned inside the chosen branch, which runs before this
            // block.
            assetId = deliveryId
            deliveryDto.appDetails.let { dto = it }
            // Looks up the fallback URL in packageId using the current
            // AndroidIrisInterface.baseUrl as the key. It is null when packageId is absent.
            fallbackUrl = deliveryDto.packageId?.get(AndroidIrisInterface.baseUrl)
        }.build()
        // Merges both language lists through a HashSet, which drops duplicates and does not keep
        // order. For example, ["eng","spa"] plus ["spa"] gives two entries.
        audioLanguages = HashSet<String>().apply {
            deliveryDto.availableAudioLanguages?.let { this.addAll(it) }
            deliveryDto.availableAudioLanguagesAlternative?.let { this.addAll(it) }
        }.toCollection(ArrayList<String>())
        // Unlike the languages and subtitles, audios are copied as they are, with no
        // deduplication.
        audio = ArrayList(deliveryDto.availableAudios.orEmpty())
        subtitles = HashSet<String>().apply {
            deliveryDto.availableSubtitles?.let { this.addAll(it) }
            deliveryDto.availableSubtitlesAlternative?.let { this.addAll(it) }
        }.toCollection(ArrayList<String>())
        live2VodEnd = deliveryDto.live2VodEnd
        live2VodStart = deliveryDto.live2VodStart
        live2VodInfo = deliveryDto.live2VodInfo
        // Absent products give an empty list.
        products = deliveryDto.products.orEmpty().map { it.mapProduct(connectionSettings) }.toCollection(ArrayList<Product>())
    }

/**
 * The package type is upper-cased before valueOf, so letter case does not matter, but an unknown
 * name still throws. A null type leaves level null.
 */
internal fun CorePackageDto.mapCorePackage(
    connectionSettings: PlatformConnectionSettings
): CorePackage =
    CorePackage().apply {
        packageId = corePackageId
        name = this@mapCorePackage.name
        level = type?.uppercase()?.let { PackageLevelType.valueOf(it) }
        // The priority comes from the DTO's level field, not from its type.
        priority = this@mapCorePackage.level
        description = context
        isDefault = hideLogo
        // The logo is mapped but not kept on the package
        this@mapCorePackage.imageLinkByType?.mapLogoImage(connectionSettings)
    }


/**
 * packages stays null when the DTO has no core packages.
 */
internal fun CoreServiceDto.mapCoreService(
    connectionSettings: PlatformConnectionSettings
) = CoreService().apply {
    serviceId = id
    name = this@mapCoreService.name
    packages = corePackages?.map { it.mapCorePackage(connectionSettings) }?.toMutableList()
    isDefault = hideLogo
    // The logo is mapped but not kept on the service
    imageLinkByTypeDto?.mapLogoImage(connectionSettings)
}

/**
 * Each link is mapped on its own. A missing link or an empty URL gives null for that image only.
 */
internal fun ImageLinkByTypeDto.mapImageLinkByType(connectionSettings: PlatformConnectionSettings) =
    ImageLinkByType(
        logo = this.mapLogoImage(connectionSettings),
        poster = posterLink?.let { it.mapImageLocator(connectionSettings, ImageType.POSTER) },
        snapShot = snapShotLink?.let { it.mapImageLocator(connectionSettings, ImageType.SNAPSHOT) },
        background = backgroundLink?.let { it.mapImageLocator(connectionSettings, ImageType.BACKGROUND) }
    )


/**
 * Package properties are filled from DTO fields with different names. Localized data applied at
 * the end can overwrite code, type and images.
 */
internal fun PackageDto.mapPackage(
    connectionSettings: PlatformConnectionSettings
) = Package().apply {
    title = id
    code = name
    description = this@mapPackage.type
    position = parentalRating
    minAge = contentCount
    duration = eventCount
    rank = vodCount
    // Package products without a package, or pointing at this one, are linked back to it
    products = this@mapPackage.products?.map { dto ->
        dto.mapProduct(connectionSettings).also {
            // Example: a PackageProduct whose stub package is titled "A", inside package "A", is
            // relinked to this package. One titled "B" keeps its stub. Other product types are
            // left as they are.
            if (it is PackageProduct && (it.pkg?.title == null || it.pkg?.title == title)) {
                it.pkg = this
            }
        }
    }?.toMutableList() ?: mutableListOf()
    type = synopsis
    startDate = this@mapPackage.startDate.parseIsoDate()
    endDate = this@mapPackage.endDate.parseIsoDate()
    // The cast throws ClassCastException when mapDelivery returns anything that is not a
    // VODProgramme.
    channels = this@mapPackage.vodProgrammes?.map {
        mapDelivery(
            it, connectionSettings
        ) as VODProgramme
    }?.toMutableList() ?: mutableListOf()
    // Runs last, so the first localized entry's name and synopsis replace the code and type set
    // above. Inside this block, code, type and images resolve to the Package, and name, synopsys
    // and image resolve to the localized entry.
    this@mapPackage.localizedData?.firstOrNull()?.apply {
        code = this.name
        type = this.synopsys
        images = this.image?.mapToImagesFor(connectionSettings)
    }


}

/**
 * The type string picks the subclass and is also stored as the description. Any other value,
 * including null, gives a plain Product.
 */
internal fun ProductDto.mapProduct(
    connectionSettings: PlatformConnectionSettings
): Product =
    when (type) {
        "VOD" -> VODProduct()
        "PPV" -> PPVProduct().apply {
            cancelWindowStart.parseIsoDate()
            cancelWindowEnd.parseIsoDate()
        }
        "PACKAGE" -> PackageProduct().apply {
            // A stub package holding only a title. mapPackage later swaps it for the full package
            // when the titles match or the title is null.
            pkg = Package().apply {
                // The alternative id is preferred when present.
                title = packageIdAlt ?: packageId
            }
        }
        else -> Product()
    }.apply {
        code = id
        productId = system
        description = type
        currency = commercialModel
        // Numbers are stored as their strings. A null number stays null.
        priceText = rentalPeriod?.toString()
        category = viewPeriod?.toString()
        price = this@mapProduct.price?.toString()
        validFrom = purchaseWindowStart.parseIsoDate()
        validTo = purchaseWindowEnd.parseIsoDate()
        coreService = this@mapProduct.coreService?.mapCoreService(connectionSettings)
        imageUrl = this@mapProduct.localizedData?.firstOrNull()?.name
        // True whenever downloadAndPlay is present, whatever its value.
        purchased = this@mapProduct.downloadAndPlay != null
    }

internal fun ImageLinkDto.mapImageLocator(
    connectionSettings: PlatformConnectionSettings,
    type: ImageType
): URLImageLocator? {
    // Joins the base URL and path with exactly one slash. For example, base "/a/" and url
    // "/img.png" give "/a/img.png". A null base URL gives "/img.png". Size keys are upper-cased
    // into ImageSize names, so an unknown key throws. Null sizes give an empty map.
    return if (!url.isNullOrEmpty()) {
        URLImageLocator(
            "${connectionSettings.baseUrl.orEmpty().removeSuffix("/")}/${url!!.removePrefix("/")}",
            type,
            sizes?.mapKeys { ImageSize.valueOf(it.key.uppercase()) }.orEmpty()
        )
    } else {
        // A null or empty URL yields no locator, and callers store that null as is.
        null
    }
}

/**
 * Maps a delivery that carries its own content, as purchases and bookmarks send them: the content
 * comes from the delivery's nested content DTO.
 */
@JvmName("mapDeliveryForContentOf")
internal fun DeliveryDto.mapDeliveryForContent(connectionSettings: PlatformConnectionSettings): ContentDelivery =
    mapDelivery(this, connectionSettings)

/**
 * Does the same mapping as the extension above, but takes the DTO as an argument. The extension's
 * JvmName keeps the two functions from sharing one JVM signature.
 */
internal fun mapDeliveryForContent(deliveryDto: DeliveryDto, connectionSettings: PlatformConnectionSettings): ContentDelivery =
    mapDelivery(deliveryDto, connectionSettings)
