/*
 * Episode data is parsed by Gson and passed between components as a Parcel. writeToParcel writes
 * the twelve properties in declaration order, and the secondary constructor reads them back by
 * position into the primary constructor.
 */
package id.cyvobex.network.models.legacy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.player.Config

/**
 * One episode of a series season. The season list also holds ad rows built as episodes tagged
 * "ads", whose imageUrl is the ad unit.
 */
data class Episode(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("synopsis")
    var synopsis: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("duration_minute")
    var durationMinute: Int = 0,
    @SerializedName("is_upcoming")
    var isUpcoming: Boolean = false,
    @SerializedName("season")
    var season: Int = 0,
    @SerializedName("episode")
    var episode: Int = 0,
    @SerializedName("config")
    var config: Config = Config(),
    @SerializedName("play_url")
    var playUrl: String = ""
) : Parcelable {

    /**
     * The arguments are positional, so each read must match the write at the same place. A null
     * string becomes "" and a missing config becomes a fresh Config(), which keeps the properties
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Config::class.java.classLoader) ?: Config(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(synopsis)
        parcel.writeString(tag)
        parcel.writeString(type)
        parcel.writeInt(durationMinute)
        // The flag travels as an int, 1 or 0; any non-zero value reads back as true.
        parcel.writeInt(if (isUpcoming) 1 else 0)
        parcel.writeInt(season)
        parcel.writeInt(episode)
        parcel.writeParcelable(config, flags)
        parcel.writeString(playUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable needs; newArray
     * returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode = Episode(parcel)

        override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
    }
}
