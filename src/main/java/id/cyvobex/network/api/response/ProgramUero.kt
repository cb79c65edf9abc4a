/*
 * Carries an optional lottery and voucher read by Gson, and makes the pair Parcelable.
 * writeToParcel writes a 0 or 1 flag before each value, lottery first and then voucher. The
 * secondary constructor reads them back in that same order, so the two must change together.
 */
package id.cyvobex.network.api.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProgramUero(
    @SerializedName("lottery")
    var lottery: Lottery? = null,
    @SerializedName("voucher")
    var voucher: Voucher? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Lottery.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Voucher>().createFromParcel(parcel)
    ) {
    }

    /**
     * Example: with lottery null and voucher set, this writes 0, then 1 followed by the voucher's
     * own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val lottery = this.lottery
        if (lottery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lottery.writeToParcel(parcel, flags)
        }
        val voucher = this.voucher
        if (voucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voucher.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the CREATOR name; newArray returns an array filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProgramUero> {
        override fun createFromParcel(parcel: Parcel): ProgramUero {
            return ProgramUero(parcel)
        }

        override fun newArray(size: Int): Array<ProgramUero?> {
            return arrayOfNulls(size)
        }
    }
}
