/*
 * Holds an alert's id, optional type, messages, service details, start and duration immutably.
 */
package tv.mirada.iris.presenters.eas

internal data class AlertTimeData(
    val id: String,
    val type: EasContract.AlertTypes?,
    val messages: List<EasContract.AlertMessage>,
    val serviceInfo: EasContract.ServiceInfo,
    val start: Long,
    val duration: Long
)
