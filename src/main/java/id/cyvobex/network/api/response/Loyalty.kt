/*
 * Holds a loyalty membership parsed by Gson and passes it through a Parcel, nesting an optional
 * LoyaltyCard. Writing puts the three strings first, then a presence int, then the card's own
 * fields. createFromParcel reads them back in that order, so any added field must be written and
 * read at the same position.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Loyalty(
    @SerializedName("id_loyalty")
    val idLoyalty: String? = null,

    @SerializedName("loyalty_join_date")
    val joinDateLoyalty: String? = null,

    @SerializedName("loyalty_name")
    val loyaltyName: String? = null,

    @SerializedName("loyalty_card")
    var loyaltyCard: LoyaltyCard? = null

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idLoyalty)
        parcel.writeString(joinDateLoyalty)
        parcel.writeString(loyaltyName)
        // presence flag first, then the card itself
        val loyaltyCard = this.loyaltyCard
        if (loyaltyCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The card writes its fields straight into this same parcel, so the reader hands the
            // parcel to LoyaltyCard.CREATOR right after the flag.
            loyaltyCard.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(parcel: Parcel): Loyalty {
            return Loyalty(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else LoyaltyCard.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Loyalty?> {
            return arrayOfNulls(size)
        }
    }
}
