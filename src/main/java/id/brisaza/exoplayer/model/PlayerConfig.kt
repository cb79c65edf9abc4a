/*
 * Holds the settings a video player needs (content and ad URLs, ids, DRM, resume position, live
 * flag, episode details and subtitles) and carries them across a Parcel. writeToParcel and the
 * private Parcel constructor must handle the fields in exactly the same order, so a change to one
 * must be mirrored in the other. The nullable enum and the subtitle list are written as a 0/1
 * presence int followed by the value. The Builder fills in one instance, and some of its setters
 * also switch on a matching flag.
 */
package id.brisaza.exoplayer.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Used to hold player configuration
 */

data class PlayerConfig (
    var title: String = "",
    var titleChannel: String = "",
    var titleConviva: String = "",
    var urlContent: String = "",
    var contentId: String= "",
    var contentCoreId: String = "",
    var userId: String = "",
    var userType: String = "",
    var contentMetaData: ContentMetaData? = null,
    var isDrmContent: Boolean = false,
    var drmUrl: String = "",
    var playerContentType: PlayerContentType? = null,
    var isPlayCustomPos: Boolean = false,
    var customPos: Long = 0,
    var isIncludeAds: Boolean = false,
    var isLive: Boolean = false,
    var urlVast: String = "",
    var episode: String = "",
    var episodeNumber: String = "",
    var seasonNumber: String = "",
    var subtitles : List<NewSubtitles>? = null
) : Parcelable {
    /**
     * Reads the values back in the order writeToParcel wrote them; the String fields are non-null,
     * so a string is always written for each of them.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(PlayerConfig::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readString()!!,
        playerContentType = if (parcel.readInt() == 0){
            // A presence flag of 0 means no content type was written.
            null
        }else{
            // The enum is restored by name, and valueOf throws if that name matches no constant.
            PlayerContentType.valueOf(parcel.readString()!!)
        },
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        subtitles = if (parcel.readInt() == 0){
            null
        }else{
            // The writer puts the element count first, then each element in turn, so the list is
            // rebuilt with the same size and order.
            val count = parcel.readInt()
            val list = ArrayList<NewSubtitles>(count)
            for (i in 0 until count){
                list.add(kotlinx.parcelize.parcelableCreator<NewSubtitles>().createFromParcel(parcel))
            }
            list
        })

    class Creator : Parcelable.Creator<PlayerConfig> {
        override fun createFromParcel(parcel: Parcel): PlayerConfig {
            return PlayerConfig(parcel)
        }

        override fun newArray(size: Int): Array<PlayerConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerConfig> = Creator()

        /**
         * Builder pattern use for create playerConfig object
         */
        class Builder {
            // build() returns this same instance rather than a copy, so calling with-methods after
            // build() changes the object already returned.
            private var playerConfig = PlayerConfig()

            // Returns a new, empty Builder and leaves this one unchanged.
            fun createConfig() = Builder()

            fun withEpisode(episode: String)  = apply { playerConfig.episode = episode }
            // A null number becomes the text "null", so withEpisodeNumber(null) stores "null"
            // rather than an empty string.
            fun withEpisodeNumber(episodeNumber: Int?) = apply { playerConfig.episodeNumber = "$episodeNumber" }
            fun withSeasonNumber(seasonNumber: Int?) = apply { playerConfig.seasonNumber = seasonNumber.toString() }
            fun withSubstitles(subtitles : List<NewSubtitles>?) = apply { playerConfig.subtitles = subtitles }

            fun withTitle(title: String) = apply { playerConfig.title = title }
            fun withTitleChannel(titleChannel: String) = apply { playerConfig.titleChannel = titleChannel }
            fun withTitleConviva(title: String) = apply { playerConfig.titleConviva = title }
            fun withContentId(contentId: String) = apply { playerConfig.contentId = contentId }
            fun withContentCoreId(contentCoreId: String) = apply { playerConfig.contentCoreId = contentCoreId }
            fun withUrlContent(urlContent: String) = apply { playerConfig.urlContent = urlContent }
            // A null userId keeps the earlier value, which is empty by default.
            fun withUserId(userId: String?) = apply {
                if (userId != null) {
                    playerConfig.userId = userId
                }
            }

            fun withUserType(userType: String) = apply { playerConfig.userType = userType }
            // Any non-null URL, even an empty one, marks the content as DRM; null leaves both
            // fields unchanged.
            fun withDrmUrl(drmUrl: String?) = apply {
                if (drmUrl != null) {
                    playerConfig.drmUrl = drmUrl
                    playerConfig.isDrmContent = true
                }
            }

            fun withPlayerMode(playerContentType: PlayerContentType?) = apply { playerConfig.playerContentType = playerContentType}

            // Zero means "no custom start": 0 leaves isPlayCustomPos false, while 5000 stores
            // 5000L and sets the flag, and a negative value sets it too.
            fun withCustomPos(customPos: Int) = apply {
                if (customPos != 0) {
                    playerConfig.customPos = customPos.toLong()
                    playerConfig.isPlayCustomPos = true
                }
            }

            // Ads are switched on for any URL passed in, including an empty string.
            fun withUrlVast(urlVast: String) = apply {
                playerConfig.urlVast = urlVast
                playerConfig.isIncludeAds = true
            }

            fun withStateIsLive(isLive: Boolean) = apply { playerConfig.isLive = isLive }

            fun withContentMetaData(contentMetaData : ContentMetaData?) = apply {
                if (contentMetaData != null) {
                    playerConfig.contentMetaData = contentMetaData
                }
            }


            fun build() : PlayerConfig { return playerConfig }
        }
    }


    /**
     * Returns 0 because no special objects, such as file descriptors, are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(titleChannel)
        dest.writeString(titleConviva)
        dest.writeString(urlContent)
        dest.writeString(contentId)
        dest.writeString(contentCoreId)
        dest.writeString(userId)
        dest.writeString(userType)
        // A null contentMetaData is written as a null marker, and readParcelable turns it back
        // into null.
        dest.writeParcelable(contentMetaData, flags)
        dest.writeInt(if (isDrmContent) 1 else 0)
        dest.writeString(drmUrl)
        if (playerContentType == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeString(playerContentType?.name)
        }
        dest.writeInt(if (isPlayCustomPos) 1 else 0)
        dest.writeLong(customPos)
        dest.writeInt(if (isIncludeAds) 1 else 0)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeString(urlVast)
        dest.writeString(episode)
        dest.writeString(episodeNumber)
        dest.writeString(seasonNumber)

        // A null list writes only 0; an empty list writes 1 and then a count of 0, so it is
        // restored as an empty list, not as null.
        if (subtitles == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(subtitles?.size ?: 0)
            subtitles?.forEach { it.writeToParcel(dest, flags)}
        }
    }
}
