/*
 * Carries an OTP response's resend flag, timer and total. It writes them into an Android Parcel
 * and rebuilds them from it, reading in the same field order.
 */
package id.cyvobex.network.api.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DataOtp(
    val allow_resend: Boolean,
    val timer: Int,
    val total: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the Creator turns any non-zero int back into true.
        out.writeInt(if (allow_resend) 1 else 0)
        out.writeInt(timer)
        out.writeInt(total)
    }

    class Creator : Parcelable.Creator<DataOtp> {
        override fun createFromParcel(parcel: Parcel): DataOtp {
            val isAllowResend = parcel.readInt() != 0
            val timer = parcel.readInt()
            val total = parcel.readInt()

            return DataOtp(isAllowResend, timer, total)
        }

        override fun newArray(size: Int): Array<DataOtp?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DataOtp> = Creator()
    }
}
