/*
 * Json settings for country-list decoding, so input fields the target classes do not declare are
 * skipped instead of raising errors.
 */
package com.talletia.iptvclient.android.auth.data.repository

import kotlinx.serialization.json.JsonBuilder

internal object AuthRepositoryListCountriesJsonClosure : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            ignoreUnknownKeys = true
        }
    }
}
