/*
 * Rewrites a request only when every matcher accepts it; otherwise the request passes through
 * unchanged. With an empty matcher list, all() is true, so every request is rewritten. A rewritten
 * request gets the configured host and port, keeping the original ones where these are null, and
 * the base path is put in front of its path.
 */
package tv.mirada.iris.android.androidinterface.util

import okhttp3.Request

import tv.mirada.iris.android.androidinterface.comms.interceptors.RequestMapperInterceptor

/**
 * Rewritable rule that will only apply a host/path to urls matching a list of matchers
 */
internal class EndpointSelectorRule(
  private val host: String?,
  private val port: Int?,
  private val basePath: String,
  private val matchers: List<Matcher>
) : RequestMapperInterceptor.RequestRule {

  interface Matcher {
    fun matches(request: Request): Boolean
  }

  class Builder {
    var host: String? = null
    var port: Int? = null
    var basePath: String = ""
    val matchers = mutableListOf<Matcher>()
  }

  override fun rewrite(request: Request): Request {
    return if (matchers.all { it.matches(request) }) {
      with(request.url) {
        val newPort = this@EndpointSelectorRule.port ?: request.url.port
        val newHost = this@EndpointSelectorRule.host ?: request.url.host
        // Trailing slashes are trimmed because encodedPath already starts with '/': base "/api/"
        // and path "/x" give "/api/x".
        val newPath = basePath.trimEnd('/') + encodedPath
        newBuilder()
          .host(newHost)
          .port(newPort)
          .encodedPath(newPath)
          .build()
          .run { request.newBuilder().url(this).build() }
      }
    } else {
      request
    }
  }

}
