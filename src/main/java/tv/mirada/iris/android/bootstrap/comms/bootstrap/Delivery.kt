/*
 * Gson model of delivery settings: integer symbolRate and frequency plus a modulation string, each
 * read from the JSON key of the same name.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Delivery(
    @SerializedName("symbolRate") @Expose private val symbolRate: Int,
    @SerializedName("modulation") @Expose private val modulation: String,
    @SerializedName("frequency") @Expose private val frequency: Int
)
