/*
 * Carries a change for one notification by id; shown and interacted default to null, so either can
 * be omitted.
 */
package tv.mirada.iris.android.androidinterface.model

data class IrisNotificationUpdate(
    val id: String,
    val shown: Boolean? = null,
    val interacted: Boolean? = null
)
