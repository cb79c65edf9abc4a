/*
 * Measures items of a lazy list by index. getAndMeasure looks up the item's key and content type
 * and reuses placeables from the scope's placeablesCache. On a cache miss it subcomposes the
 * item's content and measures each resulting child with mainAxisConstraint. The placeables are
 * then packed together with this object's layout settings into a MeasuredItem. The cache lives on
 * the shared scope, so later calls for the same index skip subcomposition and measurement.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LazyMeasuredItemProvider {

	public final boolean reverseLayout;
	public final LazyMeasureScope measureScope;
	public final int itemCount;
	public final int spacing;
	public final ArrangementSpec arrangement;
	public final AlignmentSpec alignment;
	public final boolean wrapContent;
	public final int beforeContentPadding;
	public final int afterContentPadding;
	public final long constraints;
	public final ItemProvider itemProvider;
	/**
	 * Holds the same scope object as measureScope.
	 */
	public final LazyMeasureScope measureScopeCopy;
	public final long mainAxisConstraint;

	public LazyMeasuredItemProvider(long containerConstraints, boolean reverseLayout, ItemProvider itemProvider,
			LazyMeasureScope measureScope, int itemCount, int spacing, ArrangementSpec arrangement,
			AlignmentSpec alignment, boolean wrapContent, int beforeContentPadding, int afterContentPadding,
			long constraints) {
		this.reverseLayout = reverseLayout;
		this.measureScope = measureScope;
		this.itemCount = itemCount;
		this.spacing = spacing;
		this.arrangement = arrangement;
		this.alignment = alignment;
		this.wrapContent = wrapContent;
		this.beforeContentPadding = beforeContentPadding;
		this.afterContentPadding = afterContentPadding;
		this.constraints = constraints;
		Intrinsics.checkNotNullParameter(itemProvider, "itemProvider");
		Intrinsics.checkNotNullParameter(measureScope, "measureScope");
		this.itemProvider = itemProvider;
		this.measureScopeCopy = measureScope;
		// The first argument takes the container's max width only when reverseLayout is true, and
		// the second takes its max height only when it is false. The other argument gets
		// Integer.MAX_VALUE, which leaves one axis unbounded for child measurement.
		this.mainAxisConstraint = UiUtils.createConstraints(
				reverseLayout ? ConstraintValues.maxWidth(containerConstraints) : Integer.MAX_VALUE,
				!reverseLayout ? ConstraintValues.maxHeight(containerConstraints) : Integer.MAX_VALUE, 5);
	}

	public final MeasuredItem getAndMeasure(int index) {
		IndexedItemProvider provider = (IndexedItemProvider) this.itemProvider;
		Object key = provider.getKey(index);
		Object contentType = provider.getContentType(index);
		LazyMeasureScope scope = this.measureScopeCopy;
		HashMap cache = scope.placeablesCache;
		// The cache is keyed by the boxed index.
		List placeables = (List) cache.get(index);
		if (placeables == null) {
			IndexedItemProvider scopeProvider = (IndexedItemProvider) scope.itemProvider;
			Object scopeKey = scopeProvider.getKey(index);
			Object scopeContentType = scopeProvider.getContentType(index);
			ItemContent content = scope.contentFactory.getContent(index, scopeKey, scopeContentType);
			List measurables = scope.subcomposeScope.subcompose(scopeKey, content);
			int size = measurables.size();
			ArrayList measured = new ArrayList<>(size);

			for (int i = 0; i < size; ++i) {
				measured.add(((MeasurableChild) measurables.get(i)).measure(this.mainAxisConstraint));
			}

			// Stores the freshly measured list so the next call for this index reuses it.
			cache.put(index, measured);
			placeables = measured;
		}

		// The last item gets no trailing spacing: with itemCount 5, index 4 gets 0 and indices 0
		// to 3 get spacing.
		int spacingAfter = index == this.itemCount - 1 ? 0 : this.spacing;

		return new MeasuredItem(index, placeables, this.reverseLayout, this.arrangement, this.alignment,
				this.measureScope.getLayoutDirection(), this.wrapContent, this.beforeContentPadding,
				this.afterContentPadding, spacingAfter, this.constraints, key, contentType);
	}
}
