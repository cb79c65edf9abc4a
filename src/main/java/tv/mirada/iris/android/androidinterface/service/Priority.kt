/*
 * Two priority values: IMMEDIATE has ordinal 0 and SLOW ordinal 1, so IMMEDIATE sorts first.
 */
package tv.mirada.iris.android.androidinterface.service

enum class Priority {
    IMMEDIATE,
    SLOW
}
