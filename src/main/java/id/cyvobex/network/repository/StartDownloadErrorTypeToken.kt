/*
 * Supplies the Gson type for parsing start-download error bodies into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class StartDownloadErrorTypeToken : TypeToken<ErrorResponse>()
