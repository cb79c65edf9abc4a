/*
 * Delivery.Type separates streaming from cable; the interface itself declares no members.
 */
package tv.mirada.iris.android.androidinterface.model

interface Delivery {
    enum class Type {
        STREAMING,
        CABLE
    }
}
