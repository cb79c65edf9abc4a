package com.talletia.iptvclient.android.auth.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the countries list served by the config endpoint and kept in the "countries"
 * preference; every field may be missing, and callers give their own fallbacks.
 */
@Serializable
data class CountriesResponse(
    @SerialName("id") val id: Int? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("isocode") val isoCode: String? = null,
    @SerialName("three_code") val threeCode: String? = null,
    @SerialName("code") val code: String? = null,
    @SerialName("flag") val flag: String? = null
)
