/*
 * Holder for an untyped wishlist item list.
 */
package tv.mirada.iris.android.androidinterface.model

data class WishlistData(
        val wishlist: List<*>
)
