/*
 * Gson-mapped wrapper holding one optional nested load query, null when absent.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class OtherSourcesDto(
    @SerializedName("load") var load: LoadDto? = null
)
