package id.cyvobex.network.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment method offered for an Indosat bundle; the JSON keys are the property names.
 */
@Parcelize
data class paymentMethod(
    val id: Int? = null,
    val name: String? = ""
) : Parcelable
