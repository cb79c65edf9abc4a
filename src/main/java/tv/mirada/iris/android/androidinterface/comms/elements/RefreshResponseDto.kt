/*
 * Adds two refresh fields, filled by Gson from JSON, to the shared generic response.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

open class RefreshResponseDto: GenericResponseDto() {
    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("irisRequestRefreshStart") var refreshDate: String? = null
    @SerializedName("irisRequestRefreshPeriodSec") var refreshPeriod: Int? = null
}
