/*
 * A ConstantState that wraps a platform ConstantState. Each newDrawable overload asks the delegate
 * for a new drawable, passing resources and theme when they are given. It then casts the result to
 * VectorDrawable and places it inside a new WrappedVectorDrawable. canApplyTheme and
 * getChangingConfigurations forward to the delegate unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableConstantState extends Drawable.ConstantState {

	public final Drawable.ConstantState delegateState;

	@Override
	public final Drawable newDrawable() {
		VectorDrawableBase drawable = new WrappedVectorDrawable();
		// The cast requires the delegate to produce a VectorDrawable; any other drawable throws
		// ClassCastException here.
		drawable.platformDrawable = (VectorDrawable) this.delegateState.newDrawable();
		return drawable;
	}

	@Override
	public final Drawable newDrawable(Resources resources) {
		VectorDrawableBase drawable = new WrappedVectorDrawable();
		drawable.platformDrawable = (VectorDrawable) this.delegateState.newDrawable(resources);
		return drawable;
	}

	@Override
	public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
		VectorDrawableBase drawable = new WrappedVectorDrawable();
		drawable.platformDrawable = (VectorDrawable) this.delegateState.newDrawable(resources, theme);
		return drawable;
	}

	public VectorDrawableConstantState(Drawable.ConstantState delegateState) {
		this.delegateState = delegateState;
	}

	@Override
	public final boolean canApplyTheme() {
		return this.delegateState.canApplyTheme();
	}

	@Override
	public int getChangingConfigurations() {
		return this.delegateState.getChangingConfigurations();
	}
}
