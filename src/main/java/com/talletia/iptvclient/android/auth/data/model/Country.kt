/*
 * Holds one country record; only name, code and flag are required, others nullable.
 */
package com.talletia.iptvclient.android.auth.data.model

data class Country(
    val id: Int?,
    val name: String,
    val createdAt: String?,
    val updatedAt: String?,
    val isoCode: String?,
    val threeCode: String?,
    val code: String,
    val flag: String,
)
