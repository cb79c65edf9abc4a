/*
 * Converts homepage data between three layers: nullable network responses, non-null domain models
 * and local storage entities. Response-to-model functions replace missing scalar fields with an
 * orZero, orEmpty or orFalse fallback and turn "no"/"No" text flags into booleans. Nested
 * responses (catch-up, content core, image, deep-link category, banner content) go through helper
 * mappers called from the parent, and a null nested object stays null. Model-to-entity and
 * entity-to-model functions copy fields one to one, so data goes response → model → entity when
 * caching and entity → model when reading back. Upcoming items also prefix image paths with a
 * caller-supplied base and tag cached rows with a cluster title that the reverse mapping does not
 * restore.
 */
package id.cyvobex.network.mapper

import id.cyvobex.network.datasource.local.entity.channel.UpcomingChannelEntity
import id.cyvobex.network.datasource.local.entity.home.BannerEntity
import id.cyvobex.network.datasource.local.entity.home.ClusterEntity
import id.cyvobex.network.datasource.local.entity.home.ContentEntity
import id.cyvobex.network.datasource.local.entity.home.PresentationEntity
import id.cyvobex.network.datasource.local.entity.home.UpcomingVodEntity
import id.cyvobex.network.datasource.remote.response.homepage.BannerContentResponse
import id.cyvobex.network.datasource.remote.response.homepage.BannerResponse
import id.cyvobex.network.datasource.remote.response.homepage.CatchUpResponse
import id.cyvobex.network.datasource.remote.response.homepage.ContentCoreResponse
import id.cyvobex.network.datasource.remote.response.homepage.DeepLinkCategoryResponse
import id.cyvobex.network.datasource.remote.response.homepage.HomepageClusterResponse
import id.cyvobex.network.datasource.remote.response.homepage.HomepagePosterResponse
import id.cyvobex.network.datasource.remote.response.homepage.ImageResponse
import id.cyvobex.network.datasource.remote.response.homepage.LastUpdateResponse
import id.cyvobex.network.datasource.remote.response.homepage.PosterContentResponse
import id.cyvobex.network.datasource.remote.response.homepage.PresentationResponse
import id.cyvobex.network.datasource.remote.response.homepage.UpcomingChannelResponse
import id.cyvobex.network.datasource.remote.response.homepage.UpcomingVodResponse
import id.cyvobex.network.models.homepage.Banner
import id.cyvobex.network.models.homepage.BannerContent
import id.cyvobex.network.models.homepage.CatchUp
import id.cyvobex.network.models.homepage.ContentCore
import id.cyvobex.network.models.homepage.DeepLinkCategory
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.models.homepage.HomepagePoster
import id.cyvobex.network.models.homepage.Image
import id.cyvobex.network.models.homepage.LastUpdate
import id.cyvobex.network.models.homepage.PosterContent
import id.cyvobex.network.models.homepage.Presentation
import id.cyvobex.network.models.homepage.UpcomingChannelItem
import id.cyvobex.network.models.homepage.UpcomingVodItem
import id.cyvobex.network.models.meta.Title
import id.cyvobex.network.utils.orFalse
import id.cyvobex.network.utils.orZero

/**
 * Holds no state. Because the mappers are extension functions declared inside an object, callers
 * must import them from HomepageMapper or call them inside with(HomepageMapper) before they
 * resolve.
 */
object HomepageMapper {
    /**
     * A missing timestamp takes the orZero fallback rather than staying null, so callers cannot
     * tell "absent" from that value.
     */
    fun LastUpdateResponse.toLastUpdate(): LastUpdate {
        return LastUpdate(
            lastUpdate = lastUpdate.orZero(),
        )
    }

    /**
     * The server sends isConnected as text. Only the exact lowercase string "no" gives false, so
     * null, "No" or "yes" all give true.
     */
    fun HomepageClusterResponse.toHomepageCluster(): HomepageCluster {
        return HomepageCluster(
            id = id.orZero(),
            description = description.orEmpty(),
            type = type.orEmpty(),
            isConnected = this.isConnected != "no",
            apiUrl = apiUrl.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            title = title.orEmpty(),
        )
    }

    /**
     * Field-for-field copy with no defaults; toHomepageCluster below is its exact inverse, so a
     * cluster survives a cache round trip unchanged.
     */
    fun HomepageCluster.toClusterEntity(): ClusterEntity {
        return ClusterEntity(
            id = id,
            description = description,
            type = type,
            isConnected = this.isConnected,
            apiUrl = apiUrl,
            imageUrl = imageUrl,
            title = title,
        )
    }

    /**
     * Inverse of toClusterEntity; any field added to one side must be added to both, or it is
     * silently lost when reading from the cache.
     */
    fun ClusterEntity.toHomepageCluster(): HomepageCluster {
        return HomepageCluster(
            id = id,
            description = description,
            type = type,
            isConnected = this.isConnected,
            apiUrl = apiUrl,
            imageUrl = imageUrl,
            title = title,
        )
    }

    /**
     * The poster list is stored as the entity's contents field, so the entity holds the same model
     * objects rather than converted rows.
     */
    fun HomepageContent.toContentEntity(): ContentEntity {
        return ContentEntity(
            cluster = cluster,
            contents = posters,
        )
    }

    /**
     * Nullable primitives take fallbacks, while catchup and deepLinkCategory stay null when the
     * response omits them. Many flags (branded, exclusive, isFree) are kept as raw strings here,
     * unlike toPosterContent, which turns its flags into booleans.
     */
    fun HomepagePosterResponse.toHomepagePoster(): HomepagePoster {
        return HomepagePoster(
            id = id.orZero(),
            contentCoreId = contentCoreId.orZero(),
            badge = badge.orEmpty(),
            badgeType = badgeType.orEmpty(),
            bannerUrl = bannerUrl.orEmpty(),
            bigPoster = bigPoster.orEmpty(),
            branded = branded.orEmpty(),
            exclusive = exclusive.orEmpty(),
            original = original.orEmpty(),
            isCatchup = isCatchup.orFalse(),
            catchup = catchup?.toCatchUp(),
            category = category.orEmpty(),
            duration = duration.orZero(),
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            isBranded = isBranded.orEmpty(),
            isExclusive = isExclusive.orEmpty(),
            isFree = isFree.orEmpty(),
            isOriginal = isOriginal.orEmpty(),
            isRecommended = isRecommended.orEmpty(),
            pathTrailer = pathTrailer.orEmpty(),
            status = status.orEmpty(),
            synopsis = synopsis.orEmpty(),
            tags = tags.orEmpty().filterNotNull(),
            thumbPoster = thumbPoster.orEmpty(),
            title = title.orEmpty(),
            type = type.orEmpty(),
            urlPortraitPoster = urlPortraitPoster.orEmpty(),
            urlSquarePoster = urlSquarePoster.orEmpty(),
            urlWidePoster = urlWidePoster.orEmpty(),
            year = year.orEmpty(),
            isTvod = isTvod.orFalse(),
            deepLinkCategory = deepLinkCategory?.toDeepLinkCategory(),
        )
    }

    /**
     * Start and end times are passed through as unparsed strings; only parentID gets a numeric
     * fallback.
     */
    fun CatchUpResponse.toCatchUp(): CatchUp {
        return CatchUp(
            channelTV = channelTV.orEmpty(),
            endTime = endTime.orEmpty(),
            parentID = parentID.orZero(),
            startTime = startTime.orEmpty(),
        )
    }

    /**
     * Builds the detailed poster model, mapping nested contentCore, img and deeplinkCategory
     * through their own helpers and leaving each null when absent.
     */
    fun PosterContentResponse.toPosterContent(): PosterContent {
        return PosterContent(
            id = id.orZero(),
            parentID = parentID.orZero(),
            channelTitle = channelTitle.orEmpty(),
            title = title.orEmpty(),
            year = year.orEmpty(),
            synopsis = synopsis.orEmpty(),
            type = type.orEmpty(),
            contentType = contentType.orEmpty(),
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            rating = rating.orEmpty(),
            tag = tag.orEmpty(),
            categoryID = categoryID.orZero(),
            subcategoryID = subcategoryID.orZero(),
            badgeType = badgeType.orEmpty(),
            isFree = this.isFree != "No",
            isOriginal = this.isOriginal != "No",
            free = free != "No",
            original = original != "No",
            recommended = recommended != "No",
            durationMinute = durationMinute.orZero(),
            totalEpisode = totalEpisode.orZero(),
            contentCoreId = contentCoreId.orZero(),
            contentCore = contentCore?.toContentCore(),
            category = category.orEmpty(),
            categoryName = categoryName.orEmpty(),
            subcategory = subcategory.orZero(),
            subcategoryName = subcategoryName.orEmpty(),
            channelNumber = channelNumber.orEmpty(),
            pathTrailer = pathTrailer.orEmpty(),
            sortingDirection = sortingDirection.orEmpty(),
            img = img?.toImage(),
            thumbUrl = thumbUrl.orEmpty(),
            bannerUrl = bannerUrl.orEmpty(),
            bigPoster = bigPoster.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            urlWidePoster = urlWidePoster.orEmpty(),
            urlPortraitPoster = urlPortraitPoster.orEmpty(),
            urlSquarePoster = urlSquarePoster.orEmpty(),
            urlWebBannerDetail = urlWebBannerDetail.orEmpty(),
            thumbPoster = thumbPoster.orEmpty(),
            price = price.orZero(),
            isTvod = isTvod.orFalse(),
            skuIos = skuIos.orEmpty(),
            skuAndroid = skuAndroid.orEmpty(),
            partnerType = partnerType.orEmpty(),
            deeplinkCategory = deeplinkCategory?.toDeepLinkCategory(),
        )
    }

    /**
     * Only id and price are carried over; each falls back through orZero when missing.
     */
    fun ContentCoreResponse.toContentCore(): ContentCore {
        return ContentCore(
            id = id.orZero(),
            price = price.orZero(),
        )
    }

    /**
     * Private helper used only for the img field of toPosterContent; every URL field falls back to
     * an empty string when null.
     */
    private fun ImageResponse.toImage(): Image {
        return Image(
            bigPoster = bigPoster.orEmpty(),
            bigPosterUrl = bigPosterUrl.orEmpty(),
            thumbPoster = thumbPoster.orEmpty(),
            bannerLandscape = bannerLandscape.orEmpty(),
            urlWebBannerDetail = urlWebBannerDetail.orEmpty(),
            urlWidePoster = urlWidePoster.orEmpty(),
            urlSquarePoster = urlSquarePoster.orEmpty(),
            urlPortraitPoster = urlPortraitPoster.orEmpty(),
        )
    }

    /**
     * Shared by toHomepagePoster, toPosterContent and toBanner. A missing isActive becomes false
     * through orFalse, so a link without that flag reads as inactive.
     */
    private fun DeepLinkCategoryResponse.toDeepLinkCategory(): DeepLinkCategory {
        return DeepLinkCategory(
            section = section.orEmpty(),
            isActive = this.isActive.orFalse(),
            deeplink = deeplink.orEmpty(),
            internalDeeplink = internalDeeplink.orEmpty(),
            deeplinkUrl = deeplinkUrl.orEmpty(),
        )
    }

    /**
     * sorting and id take the numeric fallback when missing, so several presentations lacking
     * sorting share the same sort key.
     */
    fun PresentationResponse.toPresentation(): Presentation {
        return Presentation(
            bannerUrl = bannerUrl.orEmpty(),
            bigPoster = bigPoster.orEmpty(),
            id = id.orZero(),
            isCatchup = isCatchup.orFalse(),
            label = label.orEmpty(),
            sorting = sorting.orZero(),
            thumbPoster = thumbPoster.orEmpty(),
            title = title.orEmpty(),
            type = type.orEmpty(),
            urlWidePoster = urlWidePoster.orEmpty(),
        )
    }

    /**
     * One-to-one copy into the storage entity; no defaults are needed because the model is already
     * non-null.
     */
    fun Presentation.toPresentationEntity(): PresentationEntity {
        return PresentationEntity(
            bannerUrl = bannerUrl,
            bigPoster = bigPoster,
            id = id,
            isCatchup = isCatchup,
            label = label,
            sorting = sorting,
            thumbPoster = thumbPoster,
            title = title,
            type = type,
            urlWidePoster = urlWidePoster,
        )
    }

    /**
     * Exact inverse of toPresentationEntity, so a cached presentation reads back identical to what
     * was stored.
     */
    fun PresentationEntity.toPresentation(): Presentation {
        return Presentation(
            bannerUrl = bannerUrl,
            bigPoster = bigPoster,
            id = id,
            isCatchup = isCatchup,
            label = label,
            sorting = sorting,
            thumbPoster = thumbPoster,
            title = title,
            type = type,
            urlWidePoster = urlWidePoster,
        )
    }

    /**
     * Unlike the other mappers, type here goes through orZero, so banner types are numeric. A null
     * content or deeplinkCategory stays null.
     */
    fun BannerResponse.toBanner(): Banner {
        return Banner(
            id = id.orZero(),
            type = type.orZero(),
            imageUrl = imageUrl.orEmpty(),
            nextUrl = nextUrl.orEmpty(),
            title = title.orEmpty(),
            content = content?.toBannerContent(),
            imagePopup = imagePopup.orEmpty(),
            deeplinkCategory = deeplinkCategory?.toDeepLinkCategory(),
        )
    }

    // id and tags come back untyped, so only numeric ids and string tags are kept
    private fun BannerContentResponse.toBannerContent(): BannerContent {
        // Example: id 12.9 → 12 (toInt truncates), id "12" (a string, not a Number) → the orZero
        // fallback; tags ["x", 3, null] → ["x"], and tags that are not a list → empty list.
        return BannerContent(
            id = (id as? Number)?.toInt().orZero(),
            synopsis = synopsis.orEmpty(),
            tags = (tags as? List<*>)?.mapNotNull { it as? String }.orEmpty(),
            type = type.orEmpty(),
        )
    }

    /**
     * content and deeplinkCategory go into the entity as the domain objects themselves, not
     * converted to separate entities.
     */
    fun Banner.toBannerEntity(): BannerEntity {
        return BannerEntity(
            id = id,
            type = type,
            imageUrl = imageUrl,
            nextUrl = nextUrl,
            title = title,
            content = content,
            imagePopup = imagePopup,
            deeplinkCategory = deeplinkCategory,
        )
    }

    /**
     * Inverse of toBannerEntity; the nested content and deep-link objects come back exactly as
     * stored.
     */
    fun BannerEntity.toBanner(): Banner {
        return Banner(
            id = id,
            type = type,
            imageUrl = imageUrl,
            nextUrl = nextUrl,
            title = title,
            content = content,
            imagePopup = imagePopup,
            deeplinkCategory = deeplinkCategory,
        )
    }

    /**
     * The image path is appended to baseImageUrl with no separator added: base "img/" plus path
     * "a.jpg" gives "img/a.jpg", while base "img" gives "imga.jpg". A null path leaves just the
     * base. The nested content core is reduced to its id.
     */
    fun UpcomingVodResponse.toUpcomingVodItems(baseImageUrl: String): UpcomingVodItem {
        return UpcomingVodItem(
            id = id.orZero(),
            title = title.orEmpty(),
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            imageUrl = "$baseImageUrl${imageUrl.orEmpty()}",
            type = type.orEmpty(),
            contentType = contentType.orEmpty(),
            contentCore = contentCore?.id.orZero(),
            isUpcoming = isUpcoming.orFalse(),
        )
    }

    /**
     * Tags the cached row with the cluster title's id and en texts; a null title or null parts
     * give empty strings, so rows can still be stored without a title.
     */
    fun UpcomingVodItem.toUpcomingVodEntity(clusterTitle: Title?): UpcomingVodEntity {
        return UpcomingVodEntity(
            id = this.id,
            clusterTitleID = clusterTitle?.id.orEmpty(),
            clusterTitleEN = clusterTitle?.en.orEmpty(),
            title = title,
            startDate = startDate,
            endDate = endDate,
            imageUrl = imageUrl,
            type = type,
            contentType = contentType,
            contentCore = contentCore,
            isUpcoming = isUpcoming,
        )
    }

    /**
     * Drops clusterTitleID and clusterTitleEN, so the cluster title cannot be recovered from the
     * returned item.
     */
    fun UpcomingVodEntity.toUpcomingVod(): UpcomingVodItem {
        return UpcomingVodItem(
            id = this.id,
            title = title,
            startDate = startDate,
            endDate = endDate,
            imageUrl = imageUrl,
            type = type,
            contentType = contentType,
            contentCore = contentCore,
            isUpcoming = isUpcoming,
        )
    }

    /**
     * Only urlWidePoster is prefixed with baseImageUrl (simple concatenation, as in
     * toUpcomingVodItems); bigPosterUrl is kept as received. contentCore is reduced to its id with
     * an orZero fallback.
     */
    fun UpcomingChannelResponse.toUpcomingChannel(baseImageUrl: String): UpcomingChannelItem {
        return UpcomingChannelItem(
            id = id.orZero(),
            title = title.orEmpty(),
            parentID = parentID.orZero(),
            channelTitle = channelTitle.orEmpty(),
            startDate = startDate.orEmpty(),
            endDate = endDate.orEmpty(),
            urlWidePoster = "$baseImageUrl${urlWidePoster.orEmpty()}",
            bigPosterUrl = bigPosterUrl.orEmpty(),
            type = type.orEmpty(),
            contentType = contentType.orEmpty(),
            contentCore = contentCore?.id.orZero(),
            isUpcoming = isUpcoming.orFalse(),
        )
    }

    /**
     * Same cluster-title tagging as toUpcomingVodEntity: a null title stores empty strings in both
     * title columns.
     */
    fun UpcomingChannelItem.toUpcomingChannelEntity(clusterTitle: Title?): UpcomingChannelEntity {
        return UpcomingChannelEntity(
            id = this.id,
            clusterTitleID = clusterTitle?.id.orEmpty(),
            clusterTitleEN = clusterTitle?.en.orEmpty(),
            title = title,
            parentID = parentID,
            channelTitle = channelTitle,
            startDate = startDate,
            endDate = endDate,
            urlWidePoster = urlWidePoster,
            bigPosterUrl = bigPosterUrl,
            type = type,
            contentType = contentType,
            contentCore = contentCore,
            isUpcoming = isUpcoming,
        )
    }

    /**
     * Reverse of toUpcomingChannelEntity without the cluster title fields. urlWidePoster already
     * carries the base prefix, so it must not be prefixed again.
     */
    fun UpcomingChannelEntity.toUpcomingChannel(): UpcomingChannelItem {
        return UpcomingChannelItem(
            id = this.id,
            title = title,
            parentID = parentID,
            channelTitle = channelTitle,
            startDate = startDate,
            endDate = endDate,
            urlWidePoster = urlWidePoster,
            bigPosterUrl = bigPosterUrl,
            type = type,
            contentType = contentType,
            contentCore = contentCore,
            isUpcoming = isUpcoming,
        )
    }
}
