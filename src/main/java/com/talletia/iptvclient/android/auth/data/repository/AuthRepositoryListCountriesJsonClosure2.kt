/*
 * A second Json settings block for country-list decoding, so undeclared input fields are skipped
 * rather than causing failures.
 */
package com.talletia.iptvclient.android.auth.data.repository

import kotlinx.serialization.json.JsonBuilder

internal object AuthRepositoryListCountriesJsonClosure2 : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
        }
    }
}
