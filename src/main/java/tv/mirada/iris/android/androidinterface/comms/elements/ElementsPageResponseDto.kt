/*
 * Holds one page reply: its id, version (read into pageVersion), analytics reference, display data
 * and ordered components, typed as a RefreshResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName

data class ElementsPageResponseDto(
        @SerializedName("id") var id: String?,
        @SerializedName("version") var pageVersion: String?,
        @SerializedName("analyticsRef") var analyticsRef: String?,
        @SerializedName("display") var display: DisplayDto?,
        @SerializedName("components") var components: List<ComponentDto>?):
        RefreshResponseDto()
