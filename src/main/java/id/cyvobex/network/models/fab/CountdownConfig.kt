/*
 * Mutable countdown settings; startDate, daysToGo and both colors stay plain strings and are not
 * parsed here.
 */
package id.cyvobex.network.models.fab

data class CountdownConfig(
    var countSeconds: Boolean,
    var startDate: String,
    var daysToGo: String,
    var countdownColor: String,
    var textColor: String
)
