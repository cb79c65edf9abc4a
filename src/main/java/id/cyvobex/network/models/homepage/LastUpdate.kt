/*
 * Wraps a single Long value, so two instances are equal exactly when that value matches.
 */
package id.cyvobex.network.models.homepage

data class LastUpdate(
    val lastUpdate: Long
)
