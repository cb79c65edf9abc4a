/*
 * A Gson-mapped diamond top-up offer whose fields are all nullable, and which can be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order. CREATOR.createFromParcel hands the Parcel to the secondary constructor, which reads them
 * back in that same order. Any field added or reordered on one side must be mirrored on the other,
 * or every later value is read from the wrong slot.
 */
package id.cyvobex.network.models.nextgen.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GamesDiamond(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("top_badge")
    val topBadge: String?,
    @SerializedName("diamond_label")
    val diamondLabel: String?,
    @SerializedName("diamond")
    val diamond: Int?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("diamond_tag")
    val diamondTag: String?,
    @SerializedName("total_diamond")
    val totalDiamond: Int?,
    @SerializedName("token")
    val token: String?
) : Parcelable {
    // Nullable ints are stored as a presence flag (0 = null) followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    /**
     * The writes must match the constructor's reads one for one: id = 5 writes 1 then 5, while a
     * null id writes only 0, so the reader pulls a second int only after a nonzero flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(topBadge)
        parcel.writeString(diamondLabel)
        if (diamond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diamond)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeString(notes)
        parcel.writeString(sku)
        parcel.writeString(diamondTag)
        // totalDiamond follows the three string fields, so the reader takes its flag right after
        // reading diamondTag.
        if (totalDiamond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalDiamond)
        }
        // token is the last value written, so it has to remain the last read.
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR, which this named companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<GamesDiamond> {
        override fun createFromParcel(parcel: Parcel): GamesDiamond {
            return GamesDiamond(parcel)
        }

        /**
         * The array starts out all null, and the Parcel fills it when it unpacks a typed array.
         */
        override fun newArray(size: Int): Array<GamesDiamond?> {
            return arrayOfNulls(size)
        }
    }
}
