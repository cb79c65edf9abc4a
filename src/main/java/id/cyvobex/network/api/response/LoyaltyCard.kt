/*
 * Holds a loyalty card's code and image URL from JSON and copies both into and out of a Parcel,
 * including when the card is nested inside Loyalty.
 */
package id.cyvobex.network.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyCard(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCard> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCard {
            // Reads code then image URL, the order writeToParcel wrote them, and either may come
            // back null.
            return LoyaltyCard(
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<LoyaltyCard?> {
            return arrayOfNulls(size)
        }
    }
}
