/*
 * Holds an alignment and a reverse flag for a layout modifier node, and supplies itself as the
 * parent data of the measured child.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AlignedModifier extends BaseModifierNode implements ParentDataProvider {
	public ContentAlignment alignment;
	public boolean reverse;

	public AlignedModifier(ContentAlignment alignment, boolean reverse) {
		super();

		Intrinsics.checkNotNullParameter(alignment, "alignment");
		this.alignment = alignment;
		this.reverse = reverse;
	}

	@Override
	public final Object modifyParentData(TransitionContext transitionContext, Object measurable) {
		// The measurable argument is ignored; only the receiver context must be non-null.
		Intrinsics.checkNotNullParameter(transitionContext, "<this>");
		return this;
	}
}
