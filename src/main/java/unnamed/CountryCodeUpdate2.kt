package unnamed

import java.util.Locale

class CountryCodeUpdate2(
    private val repository: Gateway,
    private val id: String,
    private val countryCode: String?,
) {
    suspend operator fun invoke() {
        val lowerCaseCode = countryCode?.lowercase(Locale.ROOT)

        // condition for validation of the country code, this country code should have 3 characters without
        // any number or any special character that is not the letter
        val isValidCountryCode = lowerCaseCode?.matches(Regex("^[a-z]{3}$")) ?: true
        // A null code passes this check, so update still runs with null. For example, "MEX" is
        // sent as "mex" and "MX1" is skipped.
        if (isValidCountryCode) {
            repository.update(id, CountryCodeUpdateCallback(lowerCaseCode))
        }
    }
}
