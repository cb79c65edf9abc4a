/*
 * Describes how ads are placed in a listing: a modulo value, an optional size and a banner string,
 * read from JSON by Gson and parcelled with a flag so that a null size survives the round trip.
 */
package id.cyvobex.network.models.nextgen.listingads

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListingAds(
    @SerializedName("ads_mod")
    var adsModulo: Int = 0,
    @SerializedName("ads_size")
    var adsSize: AdsSize?,
    @SerializedName("banner_ads")
    var bannerAds: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adsModulo)
        // presence flag: 0 = no size, 1 = size follows
        val size = adsSize
        // A null size writes only the 0 flag, so the reader must not try to read any AdsSize
        // fields after it.
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the size's two ints right after the flag 1.
            size.writeToParcel(parcel, flags)
        }
        parcel.writeString(bannerAds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingAds> {
            override fun createFromParcel(parcel: Parcel): ListingAds {
                // Reads in write order: modulo, flag, the size's two ints only when the flag is
                // nonzero, then the banner; for example, a null size is stored as ints [mod, 0]
                // before the string.
                return ListingAds(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else AdsSize.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ListingAds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
