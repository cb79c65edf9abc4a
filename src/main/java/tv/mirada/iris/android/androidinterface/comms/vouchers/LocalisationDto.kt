/*
 * Gson-mapped pair of a language and its description; either field may be missing and then reads
 * as null.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.SerializedName

data class LocalisationDto constructor(
        @SerializedName("language")
        val language: String?,
        @SerializedName("description")
        val description: String?
)
