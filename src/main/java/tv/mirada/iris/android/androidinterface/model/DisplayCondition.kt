/*
 * Pairs a condition type with nullable lists of operator package ids and core services.
 */
package tv.mirada.iris.android.androidinterface.model

data class DisplayCondition(val type: DisplayConditionType, val operatorPackageIDs: MutableList<String?>?,
                            val coreServices: MutableList<String?>?) {
    companion object
}
