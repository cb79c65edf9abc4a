/*
 * Value object pairing a content id with a rating. Both are required to be non-null, and equality,
 * hashing and the string form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ContentRating {
    public final String contentId;
    public final RatingKind rating;

    /**
     * Constructor of instances.
     *
     * @param contentId id of the rated content
     * @param rating the given rating
     */
    public ContentRating(String contentId, RatingKind rating) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(rating, "rating");

        this.contentId = contentId;
        this.rating = rating;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentRating)) return false;
        ContentRating otherContentRating = (ContentRating) other;
        if (!Intrinsics.areEqual(contentId, otherContentRating.contentId)) return false;
        // The rating is compared with ==, so two objects match only when they hold the same rating
        // instance.
        return rating == otherContentRating.rating;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with a multiplier of 31. Equal objects, meaning the same id and
        // the same rating instance, always give equal hashes.
        return (contentId.hashCode() * 31) + rating.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with Rating, not with the class name.
        return "Rating(contentId=" + contentId + ", rating=" + rating + ")";
    }
}
