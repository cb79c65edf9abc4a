/*
 * Holds a single untyped value whose meaning depends on which member filled it. It can be an
 * accessibility CollectionInfo, the target of list change callbacks, a list of mapped partner ids,
 * or a Segment of parental ratings with a default rating. get returns whatever is stored and
 * getParentalRatingList casts it to Segment, so a read must match the value last set.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ParentalRating;
import kotlin.jvm.internal.Intrinsics;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

public final class ParentalRatingStore
        implements ListChangeCallback , ValueSupplier{
    public Object value;

    public ParentalRatingStore(Object value) {
        this.value = value;
    }

    /**
     * Wraps a CollectionInfo obtained for the given row and column counts and selection mode, with
     * hierarchical fixed to false.
     */
    public static ParentalRatingStore createCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
        return new ParentalRatingStore(collectionInfo);
    }

    /**
     * Each change callback casts value to androidx.recyclerview.widget.b and forwards its
     * arguments unchanged to the matching notify method. value must therefore be of that type
     * before any callback arrives.
     */
    @Override
    public void onMoved(int n, int n2) {
        ((androidx.recyclerview.widget.b) this.value).notifyItemMoved(n, n2);
    }

    @Override
    public void onInserted(int n, int n2) {
        ((androidx.recyclerview.widget.b) this.value).notifyItemRangeInserted(n, n2);
    }

    @Override
    public void onRemoved(int n, int n2) {
        ((androidx.recyclerview.widget.b) this.value).notifyItemRangeRemoved(n, n2);
    }

    @Override
    public void onChanged(int n, int n2, Object object) {
        ((androidx.recyclerview.widget.b) this.value).notifyItemRangeChanged(n, n2, object);
    }

    /**
     * A null value makes throwUninitializedPropertyAccessException throw, so null is never
     * returned; any non-Segment value throws ClassCastException at the cast.
     */
    public Segment getParentalRatingList() {
        Segment segment = (Segment) value;
        if (segment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentalRatingList");
            throw null;
        }
        return segment;
    }

    /**
     * Parses the JSON into a PartnerIdsResponse, maps each id through PartnerIdMapper and replaces
     * value with the resulting list.
     */
    public void setPartnerIds(String jsonPartnerIds) {
        Intrinsics.checkNotNullParameter(jsonPartnerIds, "jsonPartnerIds");
        PartnerIdsResponse partnerIdsResponse = (PartnerIdsResponse) new JsonConverter().fromJson(PartnerIdsResponse.class, jsonPartnerIds);
        this.value = SequenceExtensions.toList(SequenceExtensions.map(IterableExtensions.asSequence((Iterable) partnerIdsResponse.getPartnerIds()), PartnerIdMapper.INSTANCE));
    }

    public void setParentalRatings(String jsonParentalRating, String[] parentalRatingDescriptions) {
        Intrinsics.checkNotNullParameter(jsonParentalRating, "jsonParentalRating");
        Intrinsics.checkNotNullParameter(parentalRatingDescriptions, "parentalRatingDescriptions");
        ParentalRatingResponse response = (ParentalRatingResponse) new JsonConverter().fromJson(ParentalRatingResponse.class, jsonParentalRating);
        // The rating count must equal the description count, so every rating gets the description
        // at its own position.
        if (response.getParentalRatings().size() != parentalRatingDescriptions.length) {
            throw new IllegalArgumentException("Parental json and translations doesn't match in size");
        }
        RequestParams defaultHolder = new RequestParams();
        Iterable iterable = (Iterable) response.getParentalRatings();
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        int length = parentalRatingDescriptions.length;
        ArrayList pairs = new ArrayList<>(Math.min(CollectionSizeKt.collectionSizeOrDefault(iterable, 10), length));
        int index = 0;
        // Pairs by position: ratings r0, r1 with descriptions d0, d1 give (r0, d0), (r1, d1).
        for (Object rating : iterable) {
            if (index >= length) {
                break;
            }
            String description = parentalRatingDescriptions[index];
            pairs.add(new Pair2(rating, description));
            index++;
        }
        // the mapper fills defaultHolder while the ratings are mapped
        List ratings = SequenceExtensions.toList(SequenceExtensions.map(IterableExtensions.asSequence(pairs), new RatingPairMapper(defaultHolder, 2)));
        // The list is fully built before this read, so the check sees what the mapper stored for
        // every pair.
        ParentalRating defaultRating = (ParentalRating) defaultHolder.defaultRating;
        if (defaultRating == null) {
            throw new IllegalArgumentException("There is no default parental");
        }
        this.value = new Segment(ratings, defaultRating);
    }

    @Override
    public Object get() {
        return this.value;
    }
}
