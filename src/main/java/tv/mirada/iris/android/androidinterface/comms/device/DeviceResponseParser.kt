/*
 * Turns platform response DTOs into app model objects: device lists with storage counters and
 * configuration, audio and subtitle tracks, and now-playing command responses carrying playback,
 * recording and timeshift state. One instance keeps the connection settings and a single date
 * formatter built from them, and every date string goes through parseDate, which locks that
 * formatter. parseRemoteCommand is the main path and calls parseAudio, parseSubtitle and
 * parseTimeshiftStatus, which in turn calls parseTimeshiftStatusBlock. parseDevices calls
 * applyDeviceProperties and parseSsuComponents. Failures are handled per part: track and
 * playback-status errors are printed and become null, timeshift errors become ParseException, and
 * recording date errors propagate as java.text.ParseException.
 */
package tv.mirada.iris.android.androidinterface.comms.device

import android.text.TextUtils
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.StringUtils
import tv.iris.logger.comms.SondaStatusParser
import tv.iris.logger.model.SondaStatus
import tv.mirada.iris.android.androidinterface.comms.NowPlayingCommandResponse
import tv.mirada.iris.android.androidinterface.comms.ParseException
import tv.mirada.iris.android.androidinterface.comms.commons.LocalizedDataDto
import tv.mirada.iris.android.androidinterface.comms.commons.mapContent
import tv.mirada.iris.android.androidinterface.comms.commons.mapToImagesFor
import tv.mirada.iris.android.androidinterface.comms.commons.toPlayables
import tv.mirada.iris.android.androidinterface.model.Audio
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Device
import tv.mirada.iris.android.androidinterface.model.DeviceConfiguration
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.PVR
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingPeriod
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.model.SsuComponent
import tv.mirada.iris.android.androidinterface.model.SsuComponentBuilder
import tv.mirada.iris.android.androidinterface.model.Subtitle
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatusBlock
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface

/**
 * Built from one PlatformConnectionSettings, which decides how every date string is read and is
 * passed on to content and image mapping.
 */
class DeviceResponseParser (platformConnectionSettings: PlatformConnectionSettings) {

    /**
     * Fallback timeshift buffer length that parseTimeshiftStatus uses when the DTO gives no buffer
     * size or zero; 21600 seconds is six hours.
     */
    val defaultBufferSeconds = 21600
    /**
     * One formatter shared by all parse calls. SimpleDateFormat keeps mutable state while parsing,
     * which is why parseDate locks on it.
     */
    val dateParamFormat: SimpleDateFormat
    val connectionSettings: PlatformConnectionSettings

    init {
        // Pattern and zone both come from the settings, so a date string without its own zone is
        // read in the platform's zone. Locale.ENGLISH keeps month and day names in English
        // whatever the device locale.
        dateParamFormat = SimpleDateFormat(platformConnectionSettings.dateTimeFormat, Locale.ENGLISH)
        dateParamFormat!!.setTimeZone(TimeZone.getTimeZone(platformConnectionSettings.timeZone))

        // Kept for mapContent and mapToImagesFor, which need the settings to build content and
        // image objects.
        connectionSettings = platformConnectionSettings

    }

    /**
     * Returns null for a null response. Otherwise deviceDto must be non-null, and each entry
     * yields one Device in the same order. An InvalidParameterException from SSU validation stops
     * the whole call.
     */
    fun parseDevices(dto: DeviceResponseDto?): java.util.ArrayList<Device>? {
        val devices: ArrayList<Device>?

         dto ?: return null

        devices = ArrayList(dto!!.deviceDto!!.size)
        for (i in dto.deviceDto!!) {
            // deviceClass picks the concrete type below. StringUtils.equals accepts null, so a
            // null class falls through to a plain Device.
            val deviceClass: String? = i.deviceClass

            val deviceId: String? = i.deviceId
            val vendor: String? = i.hardwareId // hardwareId holds the vendor.
            val identityToken: String? = i.identityToken
            val macAddress: String? = i.ipAddress // ipAddress holds the mac address.
            val serialNumber: String? = i.label
            val properties = i.properties
            val ipAddress: String? = i.provisioningData // provisioningData holds the ip address.
            val platform: String? = i.timezone // timezone holds the platform.
            // Also decides whether an STB or ZAPPER is treated as a recorder, and is copied into
            // rank further down.
            val tunerCount: Int? = i.tunnerCount
            val model: String? = i.deviceType
            val label: String? = i.groupType  // groupType holds the label.
            // Copied into device.platform, not into the platform value read above, which ends up
            // in device.model.
            val recordingEngine: String? = i.broadcastType
            var device: Device? = null

                // Only PVR, NPVR and tuner-bearing STB or ZAPPER entries get storage figures from
                // applyDeviceProperties; plain devices never read them.
                if (StringUtils.equals("PVR", deviceClass)) {
                    val pvr = PVR(deviceId, deviceClass, model)
                    device = pvr
                    if (!TextUtils.isEmpty(identityToken)) pvr.identityToken = identityToken
                    if (properties != null) applyDeviceProperties(properties, pvr)
                } else if (StringUtils.equals("STB", deviceClass) || StringUtils.equals("ZAPPER", deviceClass)) {
                    // Falls back to 0 when properties are missing, so a tuner-bearing box without
                    // properties reports zero recording capacity.
                    val recordingCapacityBytes: Long = if (properties != null) properties!!.capacityBytes else 0L
                    // A null tuner count counts as 0. Example: a ZAPPER with tunnerCount 2 becomes
                    // a PVR, while one with tunnerCount 0 or null becomes an STB.
                    if ((tunerCount ?: 0) <= 0) {
                        val stb = STB(deviceId, deviceClass, model)
                        device = stb
                        if (!TextUtils.isEmpty(identityToken)) stb.identityToken = identityToken
                    } else {
                        val pvr = PVR(deviceId, deviceClass, model)
                        pvr.recordingCapacityBytes = recordingCapacityBytes
                        device = pvr
                        if (!TextUtils.isEmpty(identityToken)) pvr.identityToken = identityToken
                        if (properties != null) applyDeviceProperties(properties, pvr)
                    }
                } else if (StringUtils.equals("NPVR", deviceClass)) {
                    val pvr = NPVR(deviceId, deviceClass, model)
                    device = pvr
                    if (!TextUtils.isEmpty(vendor)) device.vendor = vendor
                    if (!TextUtils.isEmpty(identityToken)) pvr.identityToken = identityToken
                    if (properties != null) applyDeviceProperties(properties, pvr)
                } else {
                    // Any other class, null included, yields a base Device with no identity token
                    // and no storage data.
                    device = Device(deviceId, deviceClass, model)
                }

            // These common fields apply to every device type and are set only when the source
            // value is non-empty, so constructor values survive empty strings.
            if (!TextUtils.isEmpty(vendor)) device.vendor = vendor
            if (!TextUtils.isEmpty(recordingEngine)) device.platform = recordingEngine
            if (!TextUtils.isEmpty(serialNumber)) device.serialNumber = serialNumber
            if (!TextUtils.isEmpty(macAddress)) device.macAddress = macAddress
            if (tunerCount != null) device.rank = tunerCount
            if (!TextUtils.isEmpty(ipAddress)) device.ipAddress = ipAddress
            if (!TextUtils.isEmpty(label)) device.label = label
            if (!TextUtils.isEmpty(platform)) device.model = platform


            // A configuration is attached only when the properties carry one; its version becomes
            // the configuration key.
            val configurationDto = properties?.configuration
            if (null != configurationDto) {
                val configuration =
                    DeviceConfiguration()

                configuration.key = configurationDto.version

                // SSU lists are validated here. A component lacking product or url throws and
                // aborts parseDevices.
                if (configurationDto.ssu?.isEmpty() == false) {
                    parseSsuComponents(configurationDto.ssu!!)
                }

                if (configurationDto.firmwareSsu?.isEmpty() == false) {
                    parseSsuComponents(configurationDto.firmwareSsu!!)
                }

                if (configurationDto.sondaStatus != null) {
                    val sondaDto = configurationDto.sondaStatus

                    // Sonda counts as active only when the flag is 1 and endTime, compared in
                    // epoch milliseconds, is still ahead of now. Example: active 1 with an endTime
                    // an hour in the past gives false.
                    val active =
                        sondaDto!!.active == 1 && sondaDto.endTime > System.currentTimeMillis()
                    val status =
                        SondaStatus()
                    status.active = active
                    status.endTime = sondaDto.endTime
                    status.priority = sondaDto.frequency
                    SondaStatusParser.populateFromMap(status, sondaDto.properties)
                    configuration.status = status
                }

                device.configuration = configuration
            }
                // Added whatever its class, so the result keeps one entry per input entry.
                devices.add(device)

            }

        return devices
    }

    /**
     * A null dto or any failure inside the constructor call is caught, printed and returned as
     * null, and parseRemoteCommand then skips that track. Missing name, codec, language or
     * channels become empty strings, and fmt is copied into a fresh list that stays empty when fmt
     * is absent.
     */
    fun parseAudio(dto: AudioDto?): Audio? {

        val audioTracks =
            ArrayList<String?>()
        return try {
            return Audio(
                dto!!.audId,
                if (dto.name!=null) dto.name else "",
                if (dto.codec!=null) dto.codec else "",
                if (dto.language!=null) dto.language else "",
                if (dto.fmt!=null && !dto.fmt!!.isEmpty()) { audioTracks.addAll(dto.fmt!!) ; audioTracks } else audioTracks,
                if (dto.channels!=null) dto.channels else ""
            )
        } catch (e: Exception) {
            print("device-response-parser Failed to parse audio response")
             null
        }
    }

    /**
     * Copies each DTO into a builder, trimming product and url, then rejects the component with
     * InvalidParameterException if either is empty. Example: a product of two spaces passes
     * isNotEmpty, is trimmed to an empty string, and then fails the check below.
     */
    fun parseSsuComponents(componentsDto: List<DeviceSSUDto>) {
        val components =
            ArrayList<SsuComponent>(componentsDto.size)
        for (i in componentsDto) {
            val component =
                SsuComponentBuilder()
            component.vendor= (i.vendor)
            val product: String? = i.product
            if (StringUtils.isNotEmpty(product)) {
                component.product= (product!!.trim())
            }
            val url: String? = i.url
            if (StringUtils.isNotEmpty(url)) {
                component.url = (url!!.trim())
            }
            component.version = (i.version)
            component.requestPeriodInSeconds =(i.requestPeriodSecs)
            component.triggerLevel = (i.triggerLevel)
            // Attributes and credentials are set only when present, so the builder keeps its own
            // values otherwise.
            val configurationDtoAttributes: Map<String, String?>? = i.attributes
            if (null != configurationDtoAttributes) {
                component.attributes= (configurationDtoAttributes)
            }
            val configurationDtoCredentials: Map<String, String?>? = i.credentials
            if (null != configurationDtoCredentials) {
                component.credentials= (configurationDtoCredentials)
            }
            // Both checks run after trimming, so blank values fail the same way missing ones do.
            if (StringUtils.isEmpty(component.product)) throw InvalidParameterException(
                "component.product must not be null or empty"
            )
            if (StringUtils.isEmpty(component.url)) throw InvalidParameterException(
                "component.url must not be null or empty"
            )
            val builtComponent = SsuComponent(
                component.vendor,
                    component.product,
                    component.version,
                    component.url,
                    component.requestPeriodInSeconds,
                    component.triggerLevel,
                    component.attributes,
                    component.credentials
            )

            components.add(builtComponent)
        }
    }

    /**
     * Copies all eight byte and minute counters as they are, with no defaulting. Callers only
     * invoke it when properties is non-null.
     */
    fun applyDeviceProperties(properties: DevicePropertiesDto, pvr: PVR) {
        pvr.freeMinutes = properties.freeMinutes
        pvr.scheduledMinutes = properties.scheduledMinutes
        pvr.recordedBytes = properties.recordedBytes
        pvr.capacityBytes = properties.capacityBytes
        pvr.capacityMinutes = properties.capacityMinutes
        pvr.freeBytes = properties.freeBytes
        pvr.scheduledBytes = properties.scheduledBytes
        pvr.recordedMinutes = properties.recordedMinutes

    }
    /**
     * Same pattern as parseAudio: missing name or language become empty strings, formats are
     * copied into a fresh list, and any failure is printed and returns null.
     */
    fun parseSubtitle(dto: SubtitlesDto): Subtitle? {
        val subtitle: Subtitle
        var formats =
            ArrayList<String?>()

        try {
            subtitle = Subtitle(
                dto!!.subId,
                if (dto.name!=null) dto.name else "",
                if (dto.language!=null) dto.language else "",  if (dto.fmt!=null && !dto.fmt!!.isEmpty() ){ formats.addAll(dto.fmt!!) ; formats }else formats
            )

        } catch (e: Exception ) {
            print("device-response-parser Failed to parse parseSubtitle")
            return null
        }
        return subtitle
    }

    /**
     * Every date in this class is read here. The lock keeps concurrent callers from corrupting the
     * shared formatter's state. A string that does not match the settings' pattern throws
     * java.text.ParseException.
     */
    @Throws(java.text.ParseException::class)
    fun parseDate(json: String): Date {
        synchronized(dateParamFormat) { return dateParamFormat.parse(json) }
    }

    /**
     * Builds the whole now-playing response. A playback-status failure is caught and leaves
     * playbackStatus null. A bad recording date, or a null recording statusCode or errorCode,
     * propagates out of the call.
     */
    @Throws(java.text.ParseException::class)
    fun parseRemoteCommand(commandDto: DeviceRemoteCommandDto): NowPlayingCommandResponse {
        val response =
            NowPlayingCommandResponse()
        response.app= (commandDto.application)
        if (commandDto.content != null) {
            response.content= (mapContent(commandDto.content!!, connectionSettings ,null))
        }
        response.serviceId= (commandDto.serviceID)
        response.trailer= (commandDto.isTrailer)

        // All playback fields are assigned inside one try, so a failure at any step, such as an
        // unparsable date, drops the whole status instead of leaving a partial one.
        if (commandDto.status!=null) {

                val dto = commandDto.status
                val status =
                    PlaybackStatus()
                val playbackStatus: PlaybackStatus?
                playbackStatus = try {
                    status.conPos= (dto!!.conPos)
                    status.cntPos= (dto.cntPos)
                    status.speed= (dto.rat)
                    status.sessionId= (dto.currentSubId)
                    status.bitrate= (dto.currentAudId)
                    status.volume= (dto.volume)
                    if (dto.conStartTime != null) {
                        status.conStartTime= (parseDate(dto.conStartTime!!))
                    }
                    if (dto.conEndTime != null) {
                        status.conEndTime= (parseDate(dto.conEndTime!!))
                    }
                    status.relCntPos= (dto.relCntPos)
                    if (dto.cntStartTime != null) {
                        status.cntStartTime= (parseDate(dto.cntStartTime!!))
                    }
                    if (dto.cntEndTime != null) {
                        status.cntEndTime= (parseDate(dto.cntEndTime!!))
                    }
                    // Tracks that fail to parse come back null and are left out, so the list may
                    // be shorter than dto.aud. Empty or absent input leaves audioTracks unset.
                    if (dto.aud != null && !dto.aud!!.isEmpty()) {
                        val audioTracks: MutableList<Audio> =
                            ArrayList()
                        for (audioDto in dto.aud!!) {
                            val audio = parseAudio(audioDto)
                            if (audio != null) {
                                audioTracks!!.add(audio)
                            }
                        }
                        status.audioTracks= (audioTracks)
                    }
                    if (dto.subtitles != null && !dto.subtitles!!.isEmpty()) {
                        val subtitles: MutableList<Subtitle> =
                            ArrayList()
                        for (subtitleDto in dto.subtitles!!) {
                            val subtitle = parseSubtitle(subtitleDto)
                            if (subtitle != null) {
                                subtitles!!.add(subtitle)
                            }
                        }
                        status.subtitleTracks= (subtitles)
                    }
                    status.paused= (dto.isLive)
                    if (!TextUtils.isEmpty(dto.caStatus)) {
                        status.streamType= (dto.caStatus)
                    }
                    if (!TextUtils.isEmpty(dto.signalStatus)) {
                        status.errorCode= (dto.signalStatus)
                    }
                    // A ParseException from the timeshift parser is caught by the surrounding try
                    // and also discards the whole status.
                    if (dto.timeshiftStatus != null) {
                        status.timeshiftStatus= (parseTimeshiftStatus(dto.timeshiftStatus!!))
                    }
                    status.live= (dto.trickplayAvailability)
                    status.buffering= (dto.startover)
                    status.ended= (dto.catchup)
                    status.soPos= (dto.soPos)
                    status.soDur= (dto.soDur)
                    status.drmActive= (dto.recordingWhenStarted)
                    status
                } catch (e: Exception) {
                    print("device-response-parser Failed to parse PlaybackStatus")
                    null
                }

                response.playbackStatus= (playbackStatus)

        }

        // The constructor takes serviceID, eventID, contentID and path. Several fields are then
        // set again from other DTO fields.
        if(commandDto.recording!=null) {

                    val recording: Recording = with(commandDto.recording!!) {
                    Recording(serviceID, eventID, contentID, path)
                }

            recording.streamUrl = commandDto.recording.eventID
            recording.genre = commandDto.recording.contentID
            recording.recordingId = commandDto.recording.recID

            // An empty or null timestamp is stored as null rather than parsed.
            if (!TextUtils.isEmpty(commandDto.recording.lastModified)) {
                recording.lastModified = parseDate(commandDto.recording.lastModified!!)
            } else {
                recording.lastModified = null
            }
            recording.isProtected = commandDto.recording.isProtected
            if (!TextUtils.isEmpty(commandDto.recording.startTime)) {
                recording.startTime = parseDate(commandDto.recording.startTime!!)
            } else {
                recording.startTime = null
            }

            recording.duration = commandDto.recording.duration
            // statusCode and errorCode must be present; a null here throws NullPointerException
            // out of parseRemoteCommand.
            recording.statusCode = commandDto.recording.statusCode!!
            recording.isForced = commandDto.recording.isForced
            recording.errorCode = commandDto.recording.errorCode!!
            recording.active = commandDto.recording.isActive
            recording.isMirroringBlocked = commandDto.recording.isMirroringBlocked
            recording.watched = commandDto.recording.isWatched
            recording.deviceId = commandDto.recording.deviceID
            recording.period = (RecordingPeriod.fromLabel(commandDto.recording.period))
            recording.deletedSoon = commandDto.recording.deletedSoon
            recording.isDeleted = commandDto.recording.deleted
            recording.recDuration = commandDto.recording.recDuration

            var additionalInfoDTOS : LocalizedDataDto ?= null
            // Only the first localizedData entry supplies title and images. A failure while
            // mapping images is printed and leaves images null instead of failing the recording.
            if (commandDto.recording.localizedData!=null && !commandDto.recording.localizedData!!.isEmpty()){
                additionalInfoDTOS = commandDto.recording.localizedData!![0]
                recording.title = additionalInfoDTOS.title
                if(additionalInfoDTOS.image!=null) {
                    var image : Images ?= null
                    try {
                         image = additionalInfoDTOS.image!!.mapToImagesFor(connectionSettings)
                    }catch (e:Exception){
                        print("device-response-parser Error parsing parseImagesDto")
                        image = null
                    }
                    recording.images = image
                }

            }
            recording.conflictParticipantsIds = commandDto.recording.conflictParticipants


            // An Event is built unless playback is unavailable and the bookmark index is empty. In
            // that case event stays null, and the season, episode and chapter steps below skip
            // their content updates.
            if (!recording.isPlaybackAvailable() && TextUtils.isEmpty(commandDto.recording.bookmarkContWatchingIndex)) {
            } else {
                var endTime: Date? = null

                // duration is taken in seconds. Example: startTime 20:00:00 with duration 1800
                // gives endTime 20:30:00. When a start time exists, duration must be non-null or
                // this throws.
                if (recording.startTime != null) {
                    endTime = Date(recording.startTime!!.time + recording.duration!! * 1000)
                }

                // The content id comes from genre, which was set from contentID above, and its
                // title comes from the localized title.
                val content = Content(recording.genre, recording.title, null)

                content.parentalRating = commandDto.recording.parentalRating

                val event =
                    Event(
                        null,
                            recording.streamUrl,
                            recording.serviceId,
                            recording.startTime,
                        endTime,
                        content
                    )

                recording.event = event
            }

            // parentID is read as a number into durationMs. Example: "5400" gives 5400L, while
            // "abc" prints a stack trace and leaves null. A null parentID also gives null.
            var parentIdLong: Long? = null
            try {
                parentIdLong = commandDto.recording.parentID?.toLong()
            }
            catch (e:NumberFormatException){
                e.printStackTrace()}

            recording.durationMs = parentIdLong

            // A season number, an episode number or a chapter title each mark the event content as
            // EPISODE. The recording fields are set even when no event exists.
            if (!TextUtils.isEmpty(commandDto.recording.seasonNumber)) {
                recording.seriesId = commandDto.recording.seasonNumber
                if (recording.event != null) {
                    if(recording.event!!.content!=null) {
                        recording.event!!.content.seasonNumber = (commandDto.recording.seasonNumber)
                        recording.event!!.content.type = Content.Type.EPISODE
                    }
                }
            }
            if (!TextUtils.isEmpty(commandDto.recording.episodeNumber)) {
                recording.channelId = commandDto.recording.episodeNumber
                if (recording.event != null) {
                    if(recording.event!!.content!=null) {
                        recording.event!!.content
                            .episodeNumber = (commandDto.recording.episodeNumber)
                        recording.event!!.content
                            .type = Content.Type.EPISODE
                    }
                }
            }

            if(commandDto.recording.localizedData!=null && !commandDto.recording.localizedData!!.isEmpty()){

                if (!TextUtils.isEmpty(commandDto.recording.localizedData!![0].chapterTitle)) {
                    if (recording.event != null) {
                        if(recording.event!!.content!=null) {
                            recording.event!!.content.episodeTitle =
                                (commandDto.recording.localizedData!![0].chapterTitle)
                            recording.event!!.content!!.type = Content.Type.EPISODE
                        }
                    }
                }
            }

            // children keeps every listGenre entry, while the content's genreIds drops null and
            // empty ones.
            if (commandDto.recording.listGenre!=null && !commandDto.recording.listGenre!!.isEmpty()) {
                recording.children = ArrayList(commandDto.recording.listGenre!!)
                if (recording.event != null) {
                    val ids: MutableList<String?> =
                        ArrayList()

                    for (id in commandDto.recording.listGenre!!) {
                        if (!TextUtils.isEmpty(id)) {
                            ids!!.add(id)
                        }
                    }
                    recording.event!!.content!!.genreIds = (ids)
                }
            }

            // A missing padding counts as 0, which below means the playables are left unchanged.
            val startPadding = commandDto.recording.startPadding ?: 0
            val endPadding = commandDto.recording.endPadding ?: 0

            if (!TextUtils.isEmpty(commandDto.recording.expirationTime)) {
                recording.expiryDate = parseDate(commandDto.recording.expirationTime!!)
            }

            if(commandDto.recording.urlsPlayables!=null && !commandDto.recording.urlsPlayables!!.isEmpty()){
                val playables =
                    commandDto.recording.urlsPlayables!!.toPlayables()

                // A playable's own non-zero padding wins, and only zero paddings take the
                // recording's value. Example: a playable with startPadding 0 and a recording
                // startPadding of 120 becomes 120, while a playable with 60 keeps 60.
                for (playable in playables) {
                    if (playable!!.startPadding == 0) {
                        if (startPadding != 0) {
                            playable.startPadding= (startPadding)
                        }
                    }
                    if (playable.endPadding == 0) {
                        if (endPadding != 0) {
                            playable.endPadding= (endPadding)
                        }
                    }
                }
                recording.tags = playables
            }

            response.recording = recording
        }
        // These three fields are copied whether or not status or recording were present.
        response.powerStatus= (commandDto.powerStatus)
        response.pinStatus= (commandDto.pinStatus)
        response.profileId= (commandDto.profileId)
        return response
    }

    /**
     * Maps a timeshift DTO and wraps any Throwable, including a ParseException from
     * parseTimeshiftStatusBlock, in a new ParseException. Unknown or missing enum names fall back
     * to NONE and UNAVAILABLE instead of failing.
     */
    @Throws(ParseException::class)
    fun parseTimeshiftStatus(dto: TimeShiftStatusDto): TimeshiftStatus {
        // These defaults are used both when a name is absent and when valueOf rejects it.
        val state =
            TimeshiftStatus.State.NONE
        val startOverAvailability =
            TimeshiftStatus.StartOverAvailability.UNAVAILABLE
        val timeShiftAvailability =
            TimeshiftStatus.TimeShiftAvailability.UNAVAILABLE
        val status =
            TimeshiftStatus()
        try {
            if (dto.content!=null && !dto.content!!.isEmpty()) {
                val contents: MutableList<Content>? =
                    ArrayList()
                for (content in dto.content!!) {
                    contents!!.add(mapContent(content,  connectionSettings, null))
                }
                status.contents= (contents)
            }
            if (!TextUtils.isEmpty(dto.startTime)) {
                status.start= (parseDate(dto.startTime!!))
            }
            if (!TextUtils.isEmpty(dto.endTime)) {
                status.end= (parseDate(dto.endTime!!))
            }
            // Example: a null bufferSize gives 21600, while 3600 is kept as 3600 after toInt.
            if (dto.bufferSize == null || dto.bufferSize === 0) {
                status.bufferSize= (defaultBufferSeconds)
            } else {
                status.bufferSize= ((dto.bufferSize!!.toInt()))
            }
            if (dto.blocks!=null && !dto.blocks!!.isEmpty()) {
                val timeShiftStatusBlocks: MutableList<TimeshiftStatusBlock> =
                    ArrayList()
                for (blockDto in dto.blocks!!) {
                    // Blocks lacking either a start or an end time are skipped, so
                    // timeshiftStatusBlocks may hold fewer entries than dto.blocks.
                    if (blockDto.startTime!=null && blockDto.startTime!!.length > 0 && blockDto.endTime!=null && blockDto.endTime!!
                            .length > 0) {
                        val block =
                            parseTimeshiftStatusBlock(blockDto)
                        timeShiftStatusBlocks.add(block)
                    }
                }
                status.timeshiftStatusBlocks= (timeShiftStatusBlocks)
            }
            try {
                // valueOf needs the exact enum constant name, case included. Any other string
                // throws IllegalArgumentException and the default is used, so "unavailable" in
                // lower case falls back to UNAVAILABLE.
                if (dto.timeshiftAvailability!=null) {
                    status.timeShiftAvailability= (dto.timeshiftAvailability?.let {
                        TimeshiftStatus.TimeShiftAvailability.valueOf(
                            it
                        )
                    })!!
                } else {
                    status.timeShiftAvailability= (timeShiftAvailability)
                }
            } catch (e: IllegalArgumentException) {
                status.timeShiftAvailability= (timeShiftAvailability)
            }
            try {
                if (dto.startoverAvailability!=null) {
                    status.startOverAvailability= (dto.startoverAvailability?.let {
                        TimeshiftStatus.StartOverAvailability.valueOf(
                            it
                        )
                    })!!
                } else {
                    status.startOverAvailability= (startOverAvailability)
                }
            } catch (e: IllegalArgumentException) {
                status.startOverAvailability= (startOverAvailability)
            }
            // State follows the same rule and defaults to NONE.
            try {
                if (dto.timeshiftState!=null) {
                    status.state= (TimeshiftStatus.State.valueOf(dto.timeshiftState!!))
                } else {
                    status.state= (state)
                }
            } catch (e: IllegalArgumentException) {
                status.state= (state)
            }
        } catch (e: Throwable) {
            print("device-response-parser Failed to parse playback status response")
             throw ParseException("Failed to parse \"playback status\" response", e)
            }
        return status
    }

    /**
     * Sets the block's two dates and its signal status, each only when non-empty. A date not
     * matching the settings' pattern is rethrown as ParseException.
     */
    @Throws(ParseException::class)
    fun parseTimeshiftStatusBlock(dto: TimeShiftStatusBlockDto): TimeshiftStatusBlock {
        val block =
            TimeshiftStatusBlock()
        try {
            if (!TextUtils.isEmpty(dto.startTime)) {
                block.startTime= (parseDate(dto.startTime!!))
            }
            if (!TextUtils.isEmpty(dto.endTime)) {
                block.endTime= (parseDate(dto.endTime!!))
            }
            if (!TextUtils.isEmpty(dto.signalStatus)) {
                block.signalStatus= (dto.signalStatus)
            }
        } catch (e: Throwable) {
            print("device-response-parser Failed to parse playback status response")
            throw ParseException("Failed to parse \"playback status\" response", e)
            }
        return block
    }

    companion object {
    }

    interface ContentFilterPredicate {}
}
