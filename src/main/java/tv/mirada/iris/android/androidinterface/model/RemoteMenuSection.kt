/*
 * Gson-mapped menu section; in Kotlin, appReference and pageId default to null, and pageId is
 * private.
 */
package tv.mirada.iris.android.androidinterface.model

import com.google.gson.annotations.SerializedName

data class RemoteMenuSection(
    @SerializedName("display") val display: RemoteMenuSectionDisplay,
    @SerializedName("appReference") val appReference: String? = null,
    @SerializedName("pageId") private val pageId: String? = null,
)
