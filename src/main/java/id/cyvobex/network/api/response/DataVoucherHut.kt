/*
 * Holds voucher page data decoded from JSON and makes it Parcelable. It includes one optional
 * UserVoucher and a list of VoucherHut items, which are written by their own writeToParcel and
 * read back through parcelableCreator. The Parcel constructor must read in the order writeToParcel
 * writes. Gson matches vouchers by its own field name, since it has no @SerializedName.
 */
package id.cyvobex.network.api.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataVoucherHut(
    @SerializedName("all_brands_banner")
    val allBrandBanner: String,
    @SerializedName("is_redeemable")
    val isRedeemable: Boolean,
    @SerializedName("is_user_redeemed")
    val isUserRedeemed: Boolean,
    @SerializedName("redeemable_date")
    val redeemable_date: String,
    @SerializedName("user_voucher")
    val userVoucher: UserVoucher?,
    val vouchers: List<VoucherHut>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        // A zero flag marks an absent voucher
        if (parcel.readInt() == 0) null else parcelableCreator<UserVoucher>().createFromParcel(parcel),
        mutableListOf<VoucherHut>().apply {
            // The count written ahead of the items sets how many VoucherHut records are read. A
            // count of 0 gives an empty list.
            repeat(parcel.readInt()) {
                add(parcelableCreator<VoucherHut>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allBrandBanner)
        parcel.writeInt(if (isRedeemable) 1 else 0)
        parcel.writeInt(if (isUserRedeemed) 1 else 0)
        parcel.writeString(redeemable_date)
        // The marker int goes out before the voucher body, and the body only when present, so the
        // stream stays aligned with the reader.
        if (userVoucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userVoucher.writeToParcel(parcel, flags)
        }
        parcel.writeInt(vouchers.size)
        vouchers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataVoucherHut> {
        override fun createFromParcel(parcel: Parcel): DataVoucherHut {
            return DataVoucherHut(parcel)
        }

        override fun newArray(size: Int): Array<DataVoucherHut?> {
            return arrayOfNulls(size)
        }
    }
}
