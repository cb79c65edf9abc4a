package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError

/**
 * Wishlist reads and edits. Changes are applied locally only after the server accepts them, and
 * pending calls can be queried while a change is in flight.
 */
interface WishlistRepository {
    /**
     * Returns whether a given content is wishlisted or not.
     *
     * @param contentId Id of the content for which to decide whether it has been wishlisted or not.
     * @return (ERROR, null) for an error, (<i>null</i>, true) if the content is wishlisted,
     * (<i>null</i>, false) otherwise.
     */
    fun getWishlistStatus(contentId: String): Result<WishlistError, Boolean?>

    /**
     * Returns whether a wishlist operation is pending for this specific item
     *
     * @param contentId Id of the content for which to check for active operations
     * @returns true if a pending wishlist operation has been found, false otherwise
     */
    fun isPending(contentId: String): Boolean

    /**
     * Removes a programme from a subscriber wishlist
     *
     * @param contentId The ID of the content to remove
     * @return (GENERIC_ERROR, null) in the case of an error, (NO_ERROR, _) with the
     * new wishlist for success.
     */
    fun removeFromWishlist(contentId: String): Result<WishlistError, List<String>?>

    /**
     * Adds a programme to a subscribers wishlist
     *
     * @param contentId The id of the content to add
     * @return (GENERIC_ERROR, null) in the case of an error, (NO_ERROR, _) with the
     * new wishlist for success.
     */
    fun addToWishlist(contentId: String): Result<WishlistError, List<String>?>
}
