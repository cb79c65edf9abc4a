/*
 * Header block for the social login request that marks the request body as JSON.
 */
package com.talletia.iptvclient.android.auth.data.repository

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.contentType

internal class AuthRepositoryLoginSocialResponseClosure1x1(private val builder: HttpRequestBuilder) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        // The content type is set on the captured request builder, which governs the outgoing
        // request.
        builder.contentType(ContentType.Application.Json)
    }
}
