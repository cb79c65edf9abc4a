/*
 * Fetches EPG event grids for a list of channels over a time range and turns the Retrofit response
 * into a Result of per-channel grids. Both fetch methods format the dates and call the current
 * retrofitService. They then pass the response to parseEventGridResponse, which maps HTTP and body
 * error codes to EPGError and builds the domain models. setEndpoint must run first: it replaces
 * the default service, whose methods throw, and picks up the HTTP cache that clear() later
 * empties. Any exception along the way becomes a GENERIC_ERROR result with both codes set to -1.
 */
package tv.mirada.iris.android.androidinterface.comms.epg

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import okhttp3.Cache
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.parseIsoDate
import tv.mirada.iris.android.androidinterface.model.epg.EPGCon
import tv.mirada.iris.android.androidinterface.model.epg.EPGEvent
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.model.epg.EPGLoc
import tv.mirada.iris.android.androidinterface.model.epg.Img
import tv.mirada.iris.android.androidinterface.model.epg.ImgCnt
import tv.mirada.iris.android.androidinterface.service.EventService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProvider
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

/**
 * Acts as EventService's data source. dateFormatPattern and timeZoneId control how request dates
 * are written, and languageProvider supplies the ISO-3 language code sent with every request.
 */
class EPGApiClient(
        private val serviceFactory: RetrofitServiceFactory,
        private val dateFormatPattern: String,
        private val timeZoneId: String,
        languageProvider: Iso3CodeLanguageProviderImpl
) : EventService.DataSource {

    /**
     * Stored under the interface type, so only getIso3Code is used from it.
     */
    private val languageProvider: Iso3CodeLanguageProvider = languageProvider

    /**
     * setEndpoint replaces this service. Until then each call throws NotImplementedError, which
     * the fetch methods catch and report as GENERIC_ERROR.
     */
    var retrofitService: EPGRetrofitService = object : EPGRetrofitService {
        override fun loadEventGrid(
            version: String,
            endDate: String,
            language: String,
            channelId: String,
            startDate: String,
            view: String
        ): Call<EPGEventsGridResponseDto> {
            TODO("Not yet implemented")
        }

        override fun loadEventGridFromCache(
            version: String,
            endDate: String,
            language: String,
            channelIds: String,
            startDate: String,
            view: String
        ): Call<EPGEventsGridResponseDto> {
            TODO("Not yet implemented")
        }
    }

    /**
     * This is the HTTP cache of the factory's client, captured by setEndpoint. It is null until
     * then, or when the client has no cache, and in that case clear() does nothing.
     */
    var cache: Cache? = null

    /**
     * Same flow as fetchEvents, but the request goes through loadEventGridFromCache instead of
     * loadEventGrid.
     */
    override fun fetchEventsForRange(channelIds: List<String>, startDate: Date, endDate: Date, version: String): Result<EPGError, Map<String, EPGEventsGrid>> {
        return try {
            // A new formatter is built per call, so no formatter state is shared between calls.
            // The configured zone id, not the device zone, decides the written time, and an
            // unknown id falls back to GMT.
            val sdf = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
            val startDateStr = sdf.format(startDate)
            val endDateStr = sdf.format(endDate)
            // For example, ["101", "102"] becomes "101,102".
            val channelIdsStr = channelIds.joinToString(",")
            val response = retrofitService.loadEventGridFromCache(
                    version, endDateStr, languageProvider.getIso3Code(), channelIdsStr, startDateStr, "cd-events-grid-view").execute()

            // These Calendars only carry the requested bounds into each grid; no event is filtered
            // against them.
            val startCal = Calendar.getInstance().apply { time = startDate }
            val endCal = Calendar.getInstance().apply { time = endDate }
            parseEventGridResponse(channelIds, startCal, endCal, response)
        } catch (e: Throwable) {
            e.printStackTrace()
            Result(-1, -1, EPGError.GENERIC_ERROR, null, e)
        }
    }

    override fun fetchEvents(channelIds: List<String>, startDate: Date, endDate: Date, version: String): Result<EPGError, Map<String, EPGEventsGrid>> {
        return try {
            val sdf = SimpleDateFormat(dateFormatPattern, Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone(timeZoneId)
            val startDateStr = sdf.format(startDate)
            val endDateStr = sdf.format(endDate)
            val channelIdsStr = channelIds.joinToString(",")
            val response = retrofitService.loadEventGrid(
                    version, endDateStr, languageProvider.getIso3Code(), channelIdsStr, startDateStr, "cd-events-grid-view").execute()

            val startCal = Calendar.getInstance().apply { time = startDate }
            val endCal = Calendar.getInstance().apply { time = endDate }
            parseEventGridResponse(channelIds, startCal, endCal, response)
        } catch (e: Throwable) {
            e.printStackTrace()
            Result(-1, -1, EPGError.GENERIC_ERROR, null, e)
        }
    }

    /**
     * The base URL is set before createService so that the new service targets it. If the factory
     * returns null, the previous service is kept, but cache is still refreshed.
     */
    override fun setEndpoint(baseUrl: String) {
        serviceFactory.baseUrl = baseUrl
        serviceFactory.createService<EPGRetrofitService>()?.let { service ->
            retrofitService = service
        }
        cache = serviceFactory.client?.cache
    }

    override fun clear() {
        cache?.evictAll()
    }

    companion object {
        /**
         * There are three error outcomes: a non-2xx status, a successful status with no body, or a
         * body whose error field is non-zero. Only when none of these applies are events grouped
         * into grids.
         */
        private fun parseEventGridResponse(channelIds: List<String>,
                                           startDate: Calendar,
                                           endDate: Calendar,
                                           response: Response<EPGEventsGridResponseDto>): Result<EPGError, Map<String, EPGEventsGrid>> {
            // Stays GENERIC_ERROR unless the body reports error 0, so a successful status carrying
            // a non-zero body error still fails.
            var reason: EPGError? = EPGError.GENERIC_ERROR
            val res = response.body()
            if (!response.isSuccessful) {
                val statusCode = response.code()
                reason = when (statusCode) {
                    200 -> null
                    500 -> EPGError.INTERNAL_SERVER_ERROR
                    400 -> EPGError.BAD_REQUEST
                    401 -> EPGError.UNAUTHORIZED
                    403 -> EPGError.FORBIDDEN
                    404 -> EPGError.NOT_FOUND
                    else -> EPGError.GENERIC_ERROR
                }
 
                // The error code is read from the error body through GenericResponseDto. An absent
                // body, or one that Gson cannot parse, gives -1.
                return Result(statusCode, response.errorBody()?.let {
                    try {
                        Gson().fromJson(StringUtils.defaultString(it.string()),
                                GenericResponseDto::class.java).error
                    } catch (e: Throwable) {
                        -1
                    }
                } ?: -1, reason, null, null)
            } else {
                // A successful status with no body ends here with GENERIC_ERROR and error code -1.
                val responseDto = res as? EPGEventsGridResponseDto ?: return Result(response.code(), -1, reason, null, null)

                if (responseDto.error == 0.toShort()) {
                    reason = null
                }

                if (reason != null) {
                    val r: Result<EPGError, Map<String, EPGEventsGrid>> = Result(response.code(), responseDto.error, reason, null, null)
                    // The body's message is copied onto the failure result.
                    r.message = responseDto.message
                    return r
                }
            }

            // res is non-null here because the null case returned above. A null events list yields
            // only the empty grids added below.
            val eventsDto = res!!.events.orEmpty()
            // Groups events by sid into a LinkedHashMap, so grids keep the order in which each
            // channel's first event arrives. Events with sids A, B, A give A with two events, then
            // B; a requested channel C with no events is appended last.
            val events = eventsDto.groupBy { it.sid }.mapValuesTo(LinkedHashMap<String, EPGEventsGrid>()) { (serviceId, dto) ->
                EPGEventsGrid(serviceId, startDate, endDate, dto.mapTo(ArrayList<EPGEvent>(dto.size)) {
                    // sta and end must parse, since a null from parseIsoDate throws here and the
                    // whole fetch becomes GENERIC_ERROR. cas and cae may stay null, and a missing
                    // imb counts as false.
                    EPGEvent(it.eid, it.sid,
                            EPGCon(it.con.contentId,
                                    it.con.type,
                                    it.con.parentalRating,
                                    it.con.genreIds,
                                    it.con.rating,
                                    it.con.duration,
                                    it.con.originalVersion,
                                    it.con.yearOfProduction,
                                    it.con.trickplaysDisabled,
                                    it.con.seasonNumber,
                                    it.con.episodeNumber,
                                    it.con.seriesId,
                                    it.con.seasonMaximum,
                                    it.con.seriesContainerId,
                                    it.con.seasonId,
                                    it.con.countriesOfOrigin,
                                    it.con.loc.toLocations()),
                            it.sta.parseIsoDate()!!,
                            it.end.parseIsoDate()!!,
                            it.liv,
                            it.rep,
                            it.cpy,
                            it.hd,
                            it.ppv,
                            it.soa,
                            it.imb == true,
                            it.aud,
                            it.aua,
                            it.aul,
                            it.sua,
                            it.stl,
                            it.lan,
                            it.vid,
                            it.pro,
                            it.loc.toLocations(),
                            it.cas.parseIsoDate(),
                            it.cae.parseIsoDate()) }.apply { trimToSize() })
            }

            // Requested channels without any events still get an empty grid
            for (chid in channelIds) {
                if (!events.containsKey(chid)) {
                    events[chid] = EPGEventsGrid(chid, startDate, endDate, arrayListOf())
                }
            }

            return Result(null, events)
        }

        /**
         * A null list gives an empty one, and null strings become "". An Img is always built, with
         * null url and counts when the DTO has no image.
         */
        private fun List<EPGLocDto>?.toLocations(): ArrayList<EPGLoc> {
            return (this?.map {
                EPGLoc(it.dir ?: "", it.imagePath ?: "", it.episodeTitle ?: "",
                        Img(it.img?.url, ImgCnt(it.img?.cnt?.countsSetA, it.img?.cnt?.countsSetB, it.img?.cnt?.countsSetC)))
            } ?: emptyList<EPGLoc>()).toCollection(arrayListOf()).apply { trimToSize() }
        }

    }
}
