/*
 * Builds a prepaid credit URL by appending the URL-encoded email and amount to the base URL,
 * leaving out null or empty values.
 */
package tv.mirada.iris.domain

import android.net.Uri
import android.text.TextUtils

class CreditPrepaidUseCase(val baseUrl: String) {
    fun buildQueryUrl(email: String?, amount: String?): String {
        val queryParts = mutableListOf<String>()
        if (!TextUtils.isEmpty(email)) queryParts.add("email=" + Uri.encode(email))
        if (!TextUtils.isEmpty(amount)) queryParts.add("amount=" + Uri.encode(amount))

        // With no parts the fold returns baseUrl unchanged; only the first part gets '?'.
        return queryParts.foldIndexed(baseUrl) { index, url, part ->
            buildString {
                append(url)
                append(if (index == 0) '?' else '&')
                append(part)
            }
        }
    }
}
