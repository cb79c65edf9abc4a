/*
 * Passes each measure pass through to its child, calling updateDensity only when getDensity or N()
 * differs from the previous pass. Size notifications go to onSizeChanged wrapped in m54.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeAnchorsModifier extends DimensionUtils implements eq4, m86 {
	
	public final Callback1 updateDensity;
	
	public final Callback1 onSizeChanged;
	
	public float density;
	
	public float size;

	public SwipeAnchorsModifier(gl updateDensity, hy8 onSizeChanged) {
		super(w24.d);
		
		this.updateDensity = updateDensity;
		this.onSizeChanged = onSizeChanged;
		// -1 marks that nothing has been measured yet, so the first pass reports unless the real
		// values are exactly -1.
		this.density = -1.0F;
		this.size = -1.0F;
	}
	
	@Override
	public final void a(long size) {
		this.onSizeChanged.invoke(new m54(size));
	}
	
	@Override
	public final yb5 f(ac5 $this$measure, ub5 measurable, long constraints) {
		Intrinsics.checkNotNullParameter(($this$measure), "$this$measure");
		boolean sameDensity = $this$measure.getDensity() == this.density;
		// The new values are stored after the callback, so later passes with the same values do
		// not call it again.
		if (!sameDensity || $this$measure.N() != this.size) {

			this.updateDensity.invoke(new mw1($this$measure.getDensity(), $this$measure.N()));
			this.density = $this$measure.getDensity();
			this.size = $this$measure.N();
		}

		tm6 p = measurable.u(constraints);
		return $this$measure.R(p.a_3, p.c, pk2.a, (new y13(p, 6)));
	}

	@Override
	public final String toString() {
		return "SwipeAnchorsModifierImpl(updateDensity=" + this.updateDensity + ", onSizeChanged=" + this.onSizeChanged + ')';
	}
}
