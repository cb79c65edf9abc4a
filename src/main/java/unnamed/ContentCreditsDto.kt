/*
 * Gson model of an optional list of localized title entries read from key loc.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContentCreditsDto(@SerializedName(value = "loc") val localizedData: List<TitleInfoDto>? = null)
