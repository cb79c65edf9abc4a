/*
 * Fills a caller-supplied matrix with the transform from a view's coordinates to an ancestor's,
 * walking up the parents first and then pre-applying each level's offsets.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewMatrixUtils {
	public static final ThreadLocal<Matrix> localMatrices = new ThreadLocal<>();
	public static final ThreadLocal<float[]> localPoints = new ThreadLocal<>();
	
	public static void accumulateOffsetMatrix(ViewParent parent, View view, Matrix matrix) {
		final ViewParent last;
		if (null!=(last = view.getParent()) && last instanceof View) {
			if (last!=parent) {
				final View parentView = (View) last;
				// Recursing first puts the ancestors' offsets outermost, and the given parent's
				// own scroll is never subtracted. A middle view at left 100, scrolled 30, holding
				// a child at left 10 gives an x offset of 80.
				accumulateOffsetMatrix(parent, parentView, matrix);
				final int scrollX = parentView.getScrollX();
				final int scrollY = parentView.getScrollY();
				matrix.preTranslate(-((float) scrollX), -((float)scrollY));
			}
		}
		
		final int left = view.getLeft();
		final int top = view.getTop();
		matrix.preTranslate((float)left, (float)top);
		final Matrix originalMatrix = view.getMatrix();
		if (!originalMatrix.isIdentity()) {
			matrix.preConcat(originalMatrix);
		}
	}
}
