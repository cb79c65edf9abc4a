package unnamed

import java.util.Locale

/**
 * Help wrapper for country code update.
 *
 * @param countryCode Country code.
 */
suspend fun Gateway.applyCountryCode(sessionId: String, countryCode: String?) {
  val code = countryCode?.lowercase(Locale.ROOT)
  // A null code is sent as well, so the country code is cleared; a non-null code must be exactly
  // three letters, so "IDN" is sent as "idn".
  if (code == null || RegexPattern("^[a-z]{3}$").matches(code)) {
    val updateBody = UpdateCountryCode(code, 1)
    updateEntry(sessionId, updateBody)
  }
}
