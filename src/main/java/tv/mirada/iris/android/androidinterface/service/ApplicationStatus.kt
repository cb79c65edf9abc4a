/*
 * Enumerates four application states: active, inactive, background and standby.
 */
package tv.mirada.iris.android.androidinterface.service

enum class ApplicationStatus {
    ACTIVE,

    INACTIVE,

    BACKGROUND,

    STANDBY
}
