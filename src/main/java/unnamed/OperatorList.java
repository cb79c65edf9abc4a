/*
 * Value holder for one list: equals and hashCode both use the list, and toString prints it as
 * WishlistData(wishlist=...) through EnumNames.appendList, closing with ')'.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class OperatorList {
    public final List wishlist;

    public OperatorList(List list) {
        this.wishlist = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperatorList)) {
            return false;
        }
        OperatorList wishlistData = (OperatorList) obj;
        // Intrinsics.areEqual also counts two null lists as equal.
        if (!Intrinsics.areEqual(this.wishlist, wishlistData.wishlist)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.wishlist.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WishlistData(wishlist=");
        return EnumNames.appendList(sb, this.wishlist, ')');
    }
}
