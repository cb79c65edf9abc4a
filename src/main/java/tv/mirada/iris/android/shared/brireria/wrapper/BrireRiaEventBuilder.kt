/*
 * Builds nested HashMap payloads that describe the user, device, content, delivery, product,
 * subscription, download and playback state for outgoing events. buildPlaybackEvent and
 * downloadEventToMap call the smaller *ToMap helpers, one per section, and merge their results
 * into a single params map. That map goes to wrapAction, which adds the action name and strips
 * null values and empty nested maps. Several helpers read global values from AndroidIrisInterface
 * and AppConfig. buildPlaybackEvent also changes the PlaybackEventInfo and OperationalInfo passed
 * to it, so callers see those changes afterwards.
 */
package tv.mirada.iris.android.shared.brireria.wrapper

import android.os.Build
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.GenreList
import tv.mirada.iris.android.androidinterface.model.LiveContentDelivery
import tv.mirada.iris.android.androidinterface.model.PackageProduct
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.model.metrix.Subscription
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.player.model.PlayerTrackInfo
import tv.mirada.iris.android.player.model.StreamingInfo
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.metrix.OperationalInfo

/**
 * Holds no fields of its own, so every call builds fresh maps; only buildPlaybackEvent writes back
 * into its arguments.
 */
object BrireRiaEventBuilder {
    /**
     * Returns {"action": action, "params": params}. The params map is cleaned after it is stored,
     * and because it is the same reference the returned map holds the cleaned version. The outer
     * map itself is not cleaned, so "params" stays present even if cleaning leaves it empty.
     */
    fun wrapAction(action: String, params: HashMap<String, Any?>): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["action"] = action
        map["params"] = params
        removeEmptyEntries(params)
        return map
    }

    @Suppress("UNCHECKED_CAST")
    fun removeEmptyEntries(params: HashMap<*, *>) {
        when (params) {
            is HashMap<*, *> -> {
                // Keys are collected first and removed after the loop, because removing entries
                // while iterating a HashMap throws ConcurrentModificationException.
                val nullArray = ArrayList<Any?>(params.size)
                for (entry in params) {
                    val key = entry.key
                    val value = entry.value
                    // Only null values and nested HashMaps are checked. Empty strings, empty lists
                    // and maps held inside lists are kept as they are.
                    if (value == null)
                        nullArray.add(key)
                    else if (value is HashMap<*, *>) {
                        // Cleans depth-first: the child is cleaned, then dropped if that leaves it
                        // empty. For example {x={y=null}} loses y, so x becomes empty and is
                        // removed too.
                        removeEmptyEntries(value)
                        if (value.isEmpty())
                            nullArray.add(key)
                    }
                }
                for (key in nullArray) {
                    (params as MutableMap<Any?, Any?>).remove(key)
                }
            }
        }
    }

    /**
     * Produces the top-level language, user, subscriber, device and bootstrap sections, taking
     * fresh device and bootstrap values on each call.
     */
    fun userAndSubscriberToMap(language: String, user: User, subscriptionPackagesArray: Array<String>, profile: Profile?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["language"] = language

        val userMap = HashMap<String, Any?>()
        userMap["username"] = user.userId
        params["user"] = userMap

        val subscriber = HashMap<String, Any?>()
        subscriber["subscriberId"] = user.zipCode
        if (profile != null) {
            subscriber["profile"] = profileToMap(profile)
        }
        // "usage" is first taken from user.pin. The block below replaces it with the subscriber's
        // usage when that is non-null, so the subscriber value wins.
        user.pin?.let {
            subscriber["usage"] = it
        }

        user.subscriber?.let {
            it.usage?.let { usage ->
                subscriber["usage"] = usage
            }
            // Zipcode is always written, as an empty string when there is no subscriber or no zip.
            // Empty strings survive removeEmptyEntries, so the key stays in the output.
            subscriber["zipcode"] = it.zipCode ?: ""
        } ?: run {
            subscriber["zipcode"] = ""
        }

        subscriber["region"] = user.country ?: ""
        // Copies the array into an ArrayList, so later changes to the array do not reach the map.
        subscriber["subscriptionPackages"] = ArrayList(subscriptionPackagesArray.toList())
        params["subscriber"] = subscriber

        params["device"] = deviceInfo()
        params["bootstrap"] = AndroidIrisInterface.getBootstrapConfigValue()
        return params
    }

    // convert a profile instance to the map structure
    fun profileToMap(profile: Profile): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["id"] = profile.id
        // Each known profile type maps to a fixed string; any other value leaves the "type" key
        // out rather than writing null.
        val type = when (profile.type) {
            Profile.Type.ADULT -> "ADULT"
            Profile.Type.MINOR -> "MINOR"
            Profile.Type.HOSPITALITY -> "HOSPITALITY"
            Profile.Type.LEGACY -> "LEGACY"
            else -> null
        }
        if (type != null) {
            map["type"] = type
        }
        return map
    }

    /**
     * String fields fall back to "" instead of null, so class, make, model and deviceId survive
     * the null stripping in wrapAction.
     */
    fun deviceInfo(): HashMap<String, Any?> {
        val device = HashMap<String, Any?>()
        device["class"] = AndroidIrisInterface.deviceClass ?: ""
        device["platform"] = "Android"
        device["platformVersion"] = "${Build.VERSION.SDK_INT}"
        device["make"] = Build.MANUFACTURER ?: ""
        device["model"] = Build.MODEL ?: ""
        device["deviceId"] = AppConfig.appName ?: ""
        // "ip" is filled from storedSessionId and is only written when that value is non-null.
        AndroidIrisInterface.storedSessionId?.let {
            device["ip"] = it
        }
        AndroidIrisInterface.applicationStatusHandler?.let {
            device["status"] = it.status.toString()
        }
        return device
    }

    /**
     * Returns null for a null subscription. A non-null subscription gives a map even if none of
     * its parts are set.
     */
    fun subscriptionToMap(subscription: Subscription?): HashMap<String, Any?>? {
        var map: HashMap<String, Any?>? = null
        subscription?.let {
            map = HashMap()
            it.coreService?.let { cs ->
                map!!["subscriptionServiceId"] = cs.serviceId
                map!!["subscriptionServiceName"] = cs.name
            }
            // The core package takes precedence; the operator package is only read when
            // corePackage is null. Either way, "type" records which branch supplied the package
            // fields.
            it.corePackage?.let { cp ->
                map!!["subscriptionPackageId"] = cp.packageId
                map!!["subscriptionPackageName"] = cp.name
                map!!["type"] = "CORE_PACKAGE"
            } ?: run {
                it.operatorPackage?.let { op ->
                    map!!["subscriptionPackageId"] = op.id
                    map!!["subscriptionPackageName"] = op.title
                    map!!["type"] = "OPERATOR_PACKAGE"
                    if (op.price != null) {
                        // Converts through Double and then Int, which truncates toward zero, so
                        // 9.99 becomes 9.
                        map!!["price"] = op.price!!.toDouble().toInt()
                    }
                }
            }
        }
        return map
    }

    /**
     * Returns null for a null product, otherwise a map with ids, price, commercial type and an
     * optional rental period.
     */
    fun productToMap(product: Product?): HashMap<String, Any?>? {
        var map: HashMap<String, Any?>? = null
        product?.let {
            map = HashMap()
            map!!["productId"] = it.code
            map!!["productName"] = it.imageUrl
            map!!["system"] = it.productId
            var commercialType = "FVOD"
            // Conditions are tried in order, and any unmatched combination keeps the default
            // "FVOD". For example RENTAL+VOD gives "TVOD", while SUBSCRIPTION+VOD with a null
            // coreService falls through to "FVOD".
            if ("RENTAL" == it.currency && "PPV" == it.description) {
                commercialType = "PPV"
            } else if ("RENTAL" == it.currency && "VOD" == it.description) {
                commercialType = "TVOD"
            } else if ("FREE" == it.currency) {
                commercialType = "FVOD"
            } else if ("SUBSCRIPTION" == it.currency && "VOD" == it.description && it.coreService != null) {
                commercialType = "SVOD"
            } else if ("RENTAL" == it.currency && "PACKAGE" == it.description) {
                commercialType = "GVOD"
            }
            map!!["commercialType"] = commercialType
            map!!["price"] = it.price
            if (it.category != null) {
                // A numeric category such as "48" becomes 48.0. A non-numeric one leaves
                // rentalPeriod null, which wrapAction later removes.
                var rentalPeriod: Float? = null
                try {
                    rentalPeriod = it.category!!.toFloat()
                } catch(n: NumberFormatException) {
                }
                map!!["rentalPeriod"] = rentalPeriod
            }
        }
        return map
    }

    /**
     * Returns null for null content. Title, genres, rating, duration and series data are added
     * only when available.
     */
    fun contentToMap(content: Content?): HashMap<String, Any?>? {
        var map: HashMap<String, Any?>? = null
        content?.let {
            map = HashMap()
            map!!["contentId"] = it.contentId
            // The episode title is preferred and the plain title is used only when episodeTitle is
            // null.
            map!!["title"] = it.episodeTitle ?: it.title

            // extract the genres
            var gList: GenreList? = null
            val genres = it.genreIds
            val genreService = AndroidIrisInterface.getGenreService()
            // Genres are resolved only when the content has genre ids and a genre service is
            // registered; otherwise no "genres" key is written.
            if (genres != null && genreService != null ) {
                gList = genreService.buildGenreList(genres)
            }
            if (gList != null) {
                // check if we have any subgenres, add subgenre if we do
                val genresArray = ArrayList<Any?>()
                val gl = gList!!.genres

                if (gl != null) {
                    // Each genre becomes one or more strings. A genre without children gives its
                    // name; one with children gives one "parent/child" entry per child and not the
                    // parent alone. For example, Sports with Football and Tennis gives
                    // "Sports/Football" and "Sports/Tennis".
                    for (g in gl.filterIsInstance<Genre>()) {
                        val subGenres = g.children
                        val parent = g.name
                        val currentSet = ArrayList<String>()
                        if (subGenres == null || subGenres.count() == 0) {
                            currentSet.add(parent)                            // no subgenres, use name only
                        } else {
                            // there are subgenres, use parent/subgenre format
                            for (sub in subGenres.filterIsInstance<Genre>()) {
                                currentSet.add("$parent/${sub.name}")
                            }
                        }
                        genresArray.addAll(currentSet)
                    }
                    // Written even when the list ends up empty, since removeEmptyEntries does not
                    // remove empty lists.
                    map!!["genres"] = genresArray
                }
            }

            it.parentalRating?.let { rating -> map!!["parentalRating"] = rating.toString() }
            it.duration?.let { duration -> map!!["duration"] = duration }
            val series = ArrayList<Any?>()
            // Season, series and episode content get a one-element "series" list holding the title
            // plus episode and season numbers as Ints; other types get no "series" key.
            type@when (it.type) {
                Content.Type.SEASON,
                Content.Type.SERIES,
                Content.Type.EPISODE -> {
                    val ser = HashMap<String, Any?>()
                    ser["name"] = it.title
                    if (it.episodeNumber != null) {
                        ser["episode"] = it.episodeNumber!!.toInt()
                    }
                    if (it.seasonNumber != null) {
                        ser["season"] = it.seasonNumber!!.toInt()
                    }
                    series.add(ser)
                    map!!["series"] = series
                }
                else -> {
                    // content does not map to a series structure
                }
            }
        }
        return map
    }

    /**
     * Returns null when there is no delivery. Live timing, channel id and playable fields are
     * added only for the matching delivery or playable data.
     */
    fun deliveryToMap(delivery: ContentDelivery?, playbackType: PlaybackEventInfo.PlaybackType?, playable: Playable?): HashMap<String, Any?>? {
        var map: HashMap<String, Any?>? = null

        delivery?.let {
            map = HashMap()
            map!!["deliveryId"] = it.deliveryId

            // deliveryContext is the enum constant's name, for example "TV".
            playbackType?.let { ptype ->
                map!!["deliveryContext"] = ptype.name
            }

            // Start and end times apply only to live deliveries, and serviceId is read only when
            // that delivery is also an Event.
            if (it is LiveContentDelivery) {
                map!!["startTime"] = it.start
                map!!["endTime"] = it.end
                if (it is Event) {
                    it.channel?.let { chan ->
                        map!!["serviceId"] = chan.id
                    }
                }
            }

            it.audioLanguages?.let { audio -> map!!["audioLanguages"] = audio }
            it.subtitles?.let { subtitle -> map!!["subtitleLanguages"] = subtitle }
            it.audio?.let { audio -> map!!["audioFormats"] = audio }

            // Each of the three playable fields is copied only when non-null, so absent values add
            // no keys.
            playable?.let { play ->
                // grab 3 items, check for null and apply if not null
                val provider = play.provider
                val system = play.sys
                val url = play.urlPlaybackSession

                if (provider != null) {
                    map!!["provider"] = provider
                }

                if (system != null) {
                    map!!["systemId"] = system
                }

                if (url != null) {
                    map!!["url"] = url
                }
            }
        }
        return map
    }

    /**
     * Content and product maps are null when absent and then stripped by wrapAction. The details
     * map keeps start, status, percent, quality and url, and adds end and error only when present.
     */
    fun downloadEventToMap(downloadInfo: DownloadEventInfo): HashMap<String, Any?> {
        val one = contentToMap(downloadInfo.content)
        val two = productToMap(downloadInfo.product)

        val three = HashMap<String, Any?>()
        three["id"] = downloadInfo.id
        three["start"] = downloadInfo.start
        downloadInfo.end?.also { three["end"] = it }
        three["status"] = "${downloadInfo.status}"
        downloadInfo.error?.also { three["error"] = it }
        three["percent"] = downloadInfo.percent
        three["quality"] = downloadInfo.quality.label
        three["url"] = downloadInfo.url

        val params = HashMap<String, Any?>()
        params["event"] = "download"
        params["content"] = one
        params["product"] = two
        params["details"] = three

        return wrapAction("new-action", params)
    }

    /**
     * isSubsection is written only when true, and id only when non-null and non-empty, so a
     * top-level section without an id has just key and type.
     */
    fun sectionInfo(key: String, type: String, id: String?, isSubsection: Boolean): HashMap<String, Any?> {
        val map = HashMap<String, Any?>(2)

        map["key"] = key
        map["type"] = type
        if(isSubsection) {
            map["isSubsection"] = isSubsection
        }
        if (!id.isNullOrEmpty()) {
            map["id"] = id
        }
        return map
    }

    /**
     * Requires AndroidIrisInterface.networkMonitor to be set, because !! throws otherwise. A
     * disconnected state, or any interface other than Wi-Fi, Ethernet or mobile, returns "Other".
     */
    fun connectionType(): String? {
        val cm = AndroidIrisInterface.networkMonitor!!
        if(cm.isConnected() && cm.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_WIFI) {
            return "Wifi"
        } else if(cm.isConnected() && cm.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_ETHERNET) {
            return "Eth"
        } else if(cm.isConnected() && cm.getInterfaceType() == NetworkMonitor.InterfaceType.TYPE_MOBILE) {
            return "Mobile"
        } else {
            return "Other"
        }
    }

    /**
     * Builds the playback-state keys that buildPlaybackEvent merges into its top-level params.
     */
    fun playbackStateToMap(playbackInfo: PlaybackEventInfo): HashMap<String, Any?> {
        val state = HashMap<String, Any?>()

        val options = playbackInfo.options
        // Every option field is put even when null. Because this map ends up nested in params,
        // wrapAction later removes its null entries.
        val optionsMap = options?.let {
            HashMap<String, Any?>().apply {
                put("audioLanguage", it.audioLanguage)
                put("audioFormat", it.audioFormat)
                put("audioMode", it.audioMode)
                put("subtitleLanguage", it.subtitleLanguage)
                put("videoFormat", it.videoFormat)
                put("screenFormat", it.screenFormat)
                put("screenMode", it.screenMode)
                put("screenResolution", it.screenResolution)
            }
        }
        state["options"] = optionsMap

        playbackInfo.playTime?.let { state["playtime"] = it }
        state["playposition"] = playbackInfo.playPosition
        
        // Trickplay handling
        val mode = playbackInfo.trickplayMode
        val trickplay = HashMap<String, Any?>()
        if (mode != null) {
            trickplay["trickplayMode"] = mode.name
        } else {
            // A missing trickplay mode is reported as normal play.
            trickplay["trickplayMode"] = "PLAY"
        }
        state["trickplay"] = trickplay
        
        // Error info
        state["error"] = errorInfo(playbackInfo.errorCode)
        
        // Device info
        state["device"] = deviceInfo()
        
        // Reason
        playbackInfo.userAgent?.let { state["reason"] = it }
        
        return state
    }

    /**
     * Turns underscores into hyphens and stores the result under both keys, so "NETWORK_TIMEOUT"
     * becomes "NETWORK-TIMEOUT". A null code gives null, which wrapAction strips.
     */
    fun errorInfo(errorCode: String?): HashMap<String, Any?>? {
        return errorCode?.let {
            val error = it.replace("_","-")
            HashMap<String, Any?>().apply {
                put("errorCode", error)
                put("reason", error)
            }
        }
    }

    @JvmStatic
    fun buildPlaybackEvent(info: PlaybackEventInfo, operationalInfo: OperationalInfo?): HashMap<String, Any?> {
        // on mosaic channels, don't transmit track info
        info.channel?.let { if (it.type == Channel.ChannelType.MOSAIC_CHANNEL) {
            // Replaces the tracks list on the caller's OperationalInfo itself, so for mosaic
            // channels the "tracks" output built further down is an empty list.
            operationalInfo?.let {
                operationalInfo.playerOperationalInfo?.let {
                    it.tracks = ArrayList<PlayerTrackInfo>()
                    operationalInfo.playerOperationalInfo = it
                }
            }
        } }

        val params = HashMap<String, Any?>()

        params["content"] = contentToMap(info.content)

        // without a delivery, generate one according to the playback type
        var playbackType = info.type
        // When no delivery is given, one is created and stored back into info. TV and NPAUSE get
        // an Event carrying the channel id, and VODPREVIEW gets an empty VODProgramme. Other types
        // stay null, so "delivery" is stripped. This step must run before deliveryToMap.
        if (info.delivery == null) {
            if (playbackType == PlaybackEventInfo.PlaybackType.TV || playbackType == PlaybackEventInfo.PlaybackType.NPAUSE) {
                info.delivery = Event().apply { info.channel?.let { channelId = it.id }}
            } else if (playbackType == PlaybackEventInfo.PlaybackType.VODPREVIEW) {
                info.delivery = VODProgramme()
            }
        }

        val playable = info.playable
        params["delivery"] = deliveryToMap(info.delivery, playbackType, playable)

        info.pageName?.let { params["pageName"] = it }
        info.appSection?.let { params["appSection"] = it.value }

        var channelMap: HashMap<String, Any?>? = null
        info.channel?.let { channel ->
            channelMap = HashMap<String, Any?>().apply {
                put("serviceId", channel.id)
                put("channelName", channel.name)
                // The channel number is sent as a string.
                put("channelNumber", channel.number.toString())
            }
        }
        params["channel"] = channelMap

        val product = info.product
        params["product"] = productToMap(product)

        // The package section exists only for PackageProduct, and packageName falls back to
        // "undefined" when the package code is null.
        if(product is PackageProduct) {
            var pMap: HashMap<String, Any?>? = null
            product.pkg?.let { pmap ->
                pMap = HashMap<String, Any?>().apply {
                    put("packageId", pmap.title)
                    put("packageName", if (null == pmap.code) "undefined" else { pmap.code })
                }
            }
            params["package"] = pMap
        }

        params["subscription"] = subscriptionToMap(info.subscription)
        // Merges options, playtime, playposition, trickplay, error, device and reason at the top
        // level. None of these keys collide with the ones already set.
        params.putAll(playbackStateToMap(info))

        // edgeIp is taken from the session id and is only sent alongside an error code.
        if (info.errorCode != null && info.sessionId != null)
        {
            params["edgeIp"] = info.sessionId!!
        }
            
        val ip = info.ip
        var attributes: HashMap<String, Any?>? = null
        (playable as? StreamingPlayable)?.trackingInfo?.let { tracking ->
            if ("foxplay" == playable.provider) {
                val infoMap = HashMap<String, Any?>().apply {
                    put("token", tracking.userToken)
                    put("contentId", tracking.contentId)
                }
                attributes = HashMap<String, Any?>().apply {
                    put("foxInfo", infoMap)
                }
            } else {
                val url = playable.urlPlaybackSession
                val infoMap = HashMap<String, Any?>().apply {
                    put("token", tracking.userToken)
                    put("playbackUrl", url)
                    put("ip", ip)
                }
                attributes = HashMap<String, Any?>().apply {
                    put("hboInfo", infoMap)
                }
            }
        }
        params["attributes"] = attributes

        // Written after the playback-state merge, so it replaces any user-agent reason.
        if (info.isCancelled)
        {
            params["reason"] = "cancel"
        }

        operationalInfo?.let {
            val operational = HashMap<String, Any?>()
            operational["connectionType"] = connectionType()

            // Copies every mark except those exactly 0L. For example {a=0, b=120, c=null} becomes
            // {b=120, c=null}, and wrapAction then drops c. If every mark is zero, the empty vst
            // map is dropped too.
            if (it.vstTimeMarks != null && it.vstTimeMarks!!.isNotEmpty())
            {
                val vstList = HashMap<Any?, Any?>()
                val keys = it.vstTimeMarks!!.keys.toList()
                for (i in keys.indices)
                {
                    val timeMark = it.vstTimeMarks!![keys[i]]

                    // send out only marks that are not 0
                    if (timeMark == null || timeMark != 0L)
                    {
                        vstList[keys[i]] = it.vstTimeMarks!![keys[i]]
                    }
                }

                operational["vst"] = vstList
            }
            // Every non-VIDEO track is labelled "audio", and a missing coding becomes "unknown".
            // "tracks" is written as an empty list when the player has no track list.
            it.playerOperationalInfo?.let { playerInfo ->
                val tracks = ArrayList<HashMap<String, Any?>>()
                playerInfo.tracks?.let { trackList ->
                    for (track in trackList) {
                        val trackMap = HashMap<String, Any?>().apply {
                            when (track.type) {
                                PlayerTrackInfo.TrackType.VIDEO -> put("type", "video")
                                else -> put("type", "audio")
                            }
                            val coding = track.coding
                            if (coding != null) {
                                put("coding", coding)
                            } else {
                                put("coding", "unknown")
                            }
                            track.resolution?.let { resolution ->
                                put("resolution", resolution)
                            }
                            track.language?.let { language ->
                                put("language", language)
                            }
                            track.aspectRatio?.let { ratio ->
                                put("aspectRatio", ratio)
                            }
                        }
                        tracks.add(trackMap)
                    }
                }
                operational["tracks"] = tracks

                playerInfo.streamingInfo?.let { streamingInfo ->
                    operational["streaming"] = streamingInfoToMap(streamingInfo)
                }
            }
            // The operational section is added only when operationalInfo is given, and building it
            // calls connectionType with its networkMonitor precondition.
            params["operational"] = operational
        }

        return wrapAction("new-playback", params)
    }

    /**
     * Builds "profile" from the stream's audioProfile fields; none of its values are null-checked
     * here, so nulls are left for wrapAction to strip.
     */
    fun streamingInfoToMap(stream: StreamingInfo): HashMap<String, Any?> {
        val y = HashMap<String, Any?>()
        y["streamURI"] = stream.streamURI
        y["availableBitrates"] = stream.availableBitrates
        val profileInfo = stream.audioProfile
        val x = HashMap<String, Any?>()
        x["bitrate"] = profileInfo.bitrate
        x["resolution"] = profileInfo.resolution
        x["frameRate"] = profileInfo.frameRate
        y["profile"] = x
        return y
    }
}
