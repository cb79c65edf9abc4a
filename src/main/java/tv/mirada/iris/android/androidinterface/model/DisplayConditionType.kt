/*
 * OPERATOR_PACKAGE is the only display-condition type this enum defines.
 */
package tv.mirada.iris.android.androidinterface.model

enum class DisplayConditionType {
    OPERATOR_PACKAGE
}
