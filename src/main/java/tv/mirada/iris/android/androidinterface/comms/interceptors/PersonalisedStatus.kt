/*
 * Describes how a token is attached to a request: as an Authorization header, as a query parameter
 * or as a form field, with None leaving the request as it is. Each constant except None overrides
 * applyToRequest; None uses the default, which only rebuilds the request. personalised is false
 * only for None. The query and form helpers rewrite only a parameter or field already present, so
 * a request without that name comes back unchanged.
 */
package tv.mirada.iris.android.androidinterface.comms.interceptors

import java.io.IOException
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

enum class PersonalisedStatus(val personalised: Boolean) {
    Header(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = request.newBuilder()
                .header("Authorization", token)
                .build()
            return newRequest
        }
    },
    IdentityTokenQueryParam(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = setQueryParam(request, "identityToken", token)
            return newRequest
        }
    },
    UserSessionQueryParam(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = setQueryParam(request, "userSessionToken", token)
            return newRequest
        }
    },
    IdentityTokenFormField(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = setFormField(request, "identityToken", token)
            return newRequest
        }
    },
    UserSessionFormField(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = setFormField(request, "userSessionToken", token)
            return newRequest
        }
    },
    /**
     * Same result as Header: the token replaces any Authorization value.
     */
    PersonalisedAnnotation(true) {
        override fun applyToRequest(token: String, request: Request): Request {
            val newRequest = request.newBuilder()
                .header("Authorization", token)
                .build()
            return newRequest
        }
    },
    // Set this for endpoints that aren't Personalised and do not need to send headers
    None(false);

    /**
     * Default for None: a copy of the request with nothing changed.
     */
    open fun applyToRequest(token: String, request: Request): Request {
        return request.newBuilder().build()
    }

    companion object {
        /**
         * Every parameter is removed and re-added in key order, with queryParam's values replaced
         * by the single token; e.g. ?b=2&identityToken=old&a=1 becomes
         * ?a=1&b=2&identityToken=<token>. A missing queryParam is not added.
         */
        private fun setQueryParam(request: Request, queryParam: String, token: String): Request {
            val sortedParams = TreeMap<String, List<String?>>()
            val url = request.url
            val urlBuilder = url.newBuilder()
            // Copy all query parameters, changing the one we're looking for
            url.queryParameterNames.forEach{
                if (queryParam == it) {
                    sortedParams[it] = listOf(token)
                } else {
                    sortedParams[it] = url.queryParameterValues(it)
                }
                // Removing all values under this name lets the sorted pass rebuild repeated
                // parameters without duplicates.
                urlBuilder.removeAllQueryParameters(it)
            }
            sortedParams.forEach { flattenParams ->
                flattenParams.value.forEach { paramValue ->
                    urlBuilder.addQueryParameter(flattenParams.key, paramValue)
                }
            }
            val newUrl = urlBuilder.build()
            val newRequest = request.newBuilder()
                .url(newUrl)
                .build()

            return newRequest
        }

        private val defaultSet = ""
        /**
         * Reads the body as UTF-8 text, splits it on & and swaps the first pair beginning with
         * fieldName= for one encoded by FormBody; the joined text keeps the old content type. With
         * no body the request is only rebuilt.
         */
        private fun setFormField(request: Request, fieldName: String, fieldValue: String): Request {
            var currentFormData: String = defaultSet
            request.body?.let {
                try {
                    val bufferMessage = Buffer()
                    it.writeTo(bufferMessage)
                    currentFormData = bufferMessage.readUtf8()
                } catch (e: IOException) {
                    // error
                }

                // Pairs other than the matched one are rejoined exactly as read.
                val splitBitsCurrent = currentFormData.split("&").toMutableList()
                val tokenBitIndex = splitBitsCurrent.indexOfFirst {
                    it.startsWith("$fieldName=")
                }
                if (tokenBitIndex >= 0) {
                    // FormBody encodes the name and value, so a token with reserved characters
                    // still forms one pair.
                    val newTokenLine = FormBody.Builder().add(fieldName, fieldValue).build()
                    val newValue = try {
                        val bufferWithMessage = Buffer()
                        newTokenLine.writeTo(bufferWithMessage)
                        bufferWithMessage.readUtf8()
                    } catch (e: IOException) {
                        defaultSet
                    }
                    splitBitsCurrent[tokenBitIndex] = newValue
                }
                val newFormData = splitBitsCurrent.joinToString("&")

                // The method is kept; only the body is replaced.
                val newData = newFormData.toRequestBody(it.contentType())
                val newRequest = request.newBuilder()
                    .method(request.method, newData)
                    .build()
                return newRequest
            }
            val newRequest = request.newBuilder()
                .build()
            return newRequest
        }
    }
}
