/*
 * Adds a list of EMoneyProduct items, which Gson fills from the "data" key, to
 * WrapperResponseStatus.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName
import id.cyvobex.network.models.legacy.payment.EMoneyProduct

data class WrapperResponseEMoneyProducts(
    @SerializedName("data")
    val product : ArrayList<EMoneyProduct>
) : WrapperResponseStatus()
