package tv.mirada.iris.android.androidinterface.comms.content

import retrofit2.Call
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentRatingResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.ContentsResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.EventsResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.IndexedContentResponseDto
import tv.mirada.iris.android.androidinterface.comms.tvinfo.SeasonsResponseDto

/**
 * Keeps no state and takes no constructor arguments, so any two instances behave the same.
 */
class StubContentsRetrofitService : ContentsRetrofitService {

    /**
     * Overrides cannot restate the interface's default values, but calls made through the
     * interface type still get includeAdult = true and the other defaults.
     */
    override fun contentFilter(
            headers: Map<String, String>?,
            contentType: String?, count: Int?, deliveryLimit: String?,
            endTime: String?, genre: String?, hd: Boolean?, howRelated: String?, includeAdult: Boolean?,
            jumpTo: String?, jumpType: String?, language: String?, noParentSeason: Boolean?, ordering: String?,
            parentContentId: String?, partition: String?, region: String?, serviceId: String?,
            startTime: String?
    ): Call<ContentsResponseDto>? {
        // Throws NotImplementedError without reading any argument.
        TODO("Not yet implemented")
    }

    /**
     * pageCount is the only non-null Int here, matching the interface, yet it is ignored like the
     * rest.
     */
    override fun contentFilterByPage(
            headers: Map<String, String>?,
            category: String?, container: String?, containerId: String?,
            contentType: String?, count: Int?, deliveryLimit: String?, endTime: String?, genre: String?,
            hd: Boolean?, howRelated: String?, includeAdult: Boolean?, jumpTo: String?, jumpType: String?,
            language: String?, noParentSeason: Boolean?, onlyFree: Boolean?, ordering: String?,
            pageCount: Int, parentContentId: String?, partition: String?, region: String?,
            serviceId: String?, startTime: String?
    ): Call<ContentsResponseDto>? {
        TODO("Not yet implemented")
    }

    override fun contentGet(
            headers: Map<String, String>?,
            cid: String,
            deliveryId: String?,
            deliveryLimit: String?,
            language: String?,
            partition: String?,
            region: String?
    ): Call<ContentsResponseDto>? {
        TODO("Not yet implemented")
    }

    /**
     * Declared with a non-null Call return, as in the interface; the throw below means no value is
     * returned either way.
     */
    override fun contentSearchInspire(
            headers: Map<String, String>?,
            contentType: String?, deliveryLimit: String, jumpTo: Int?, jumpType: String, language: String?,
            ordering: String?, pageCount: Int, region: String?, scope: String?, term: String?, view: String?
    ): Call<ContentsResponseDto> {
        TODO("Not yet implemented")
    }

    override fun contentSearchPersonal(
            headers: Map<String, String>?,
            contentType: String?, deliveryLimit: String, deviceId: String?, hideExpired: Boolean?,
            identityToken: String?, jumpTo: Int?, jumpType: String, language: String?, multiroom: Boolean?,
            onlyFree: Boolean?, ordering: String?, pageCount: Int, region: String?, rollUpSeries: Boolean?,
            scope: String?, term: String?, view: String?
    ): Call<ContentsResponseDto> {
        TODO("Not yet implemented")
    }

    /**
     * The parameter keeps the Kotlin name seriesId; the seriesCid query key exists only on the
     * interface annotation, which this class does not use.
     */
    override fun contentSeasons(
            headers: Map<String, String>?,
            language: String?, partition: String?, region: String?, scope: String?, seriesId: String?
    ): Call<SeasonsResponseDto>? {
        TODO("Not yet implemented")
    }

    /**
     * Lists the event filters one per line in the same order as the interface; any call throws
     * before they are read.
     */
    override fun eventsFilter(
            headers: Map<String, String>?,
            bouquetIds: String?,
            container: String?,
            containerId: String?,
            count: Int?,
            deviceClass: String?,
            end: String?,
            excludeOngoing: Boolean?,
            filterChannels: Boolean?,
            genre: String?,
            hd: String?,
            includeAdult: Boolean?,
            jumpTo: Int?,
            jumpType: String?,
            language: String?,
            mostWatchedChannels: Boolean?,
            onlyFree: String?,
            ordering: String?,
            oslLabel: String?,
            oslType: String?,
            partition: String?,
            region: String?,
            serviceId: String?,
            start: String?
    ): Call<EventsResponseDto>? {
        TODO("Not yet implemented")
    }

    /**
     * Receives the content id and identity token, but like the other overrides it throws
     * NotImplementedError.
     */
    override fun getContentRating(
        headers: Map<String, String>?,
        cid: String?,
        identityToken: String?
    ): Call<ContentRatingResponseDto>? {
        TODO("Not yet implemented")
    }

    /**
     * Both paging values, jumpTo and pageCount, are nullable here, unlike the search methods; the
     * body throws regardless.
     */
    override fun seriesPlayerFilter(
            headers: Map<String, String>?,
            cid: String?,
            jumpTo: Int?,
            pageCount: Int?,
            scope: String?,
            seriesCid: String?
    ): Call<IndexedContentResponseDto>? {
        TODO("Not yet implemented")
    }
}
