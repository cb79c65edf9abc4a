/*
 * Supplies the Gson type for parsing playable-download error bodies into ErrorResponse.
 */
package id.cyvobex.network.repository

import com.google.gson.reflect.TypeToken

class PlayableErrorTypeToken : TypeToken<ErrorResponse>()
