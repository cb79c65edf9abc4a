/*
 * Enumerates three contexts in declaration order: RECORDING, LTV and VOD.
 */
package tv.mirada.iris.android.androidinterface.model

enum class ElementsContext {
    RECORDING,
    LTV,
    VOD
}
