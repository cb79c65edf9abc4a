package id.cyvobex.network.models.legacy.payment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.Periode
import kotlinx.parcelize.Parcelize

/**
 * An e-money denomination: its price text (e.g. "Rp 10.000"), the period it buys and the e-money
 * method it is paid with.
 */
@Parcelize
data class EMoneyProduct(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("periode")
    val periode: Periode,
    @SerializedName("payment_method")
    val payment_method: String? = null
) : Parcelable
