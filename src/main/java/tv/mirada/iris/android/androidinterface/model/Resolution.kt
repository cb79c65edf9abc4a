/*
 * Two resolution values; HD has ordinal 0 and SD ordinal 1.
 */
package tv.mirada.iris.android.androidinterface.model

enum class Resolution {
    HD, SD
}
