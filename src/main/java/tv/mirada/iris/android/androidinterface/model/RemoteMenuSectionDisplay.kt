/*
 * Section display settings; Kotlin defaults show the name and leave title and imageUrl null.
 */
package tv.mirada.iris.android.androidinterface.model

import com.google.gson.annotations.SerializedName

data class RemoteMenuSectionDisplay(
    @SerializedName("hideSectionName") val hideSectionName: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
)
