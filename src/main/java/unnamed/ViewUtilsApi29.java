/*
 * ViewUtilsBase variant that calls View methods directly for frames, transition alpha and matrix
 * conversion to and from global coordinates, and hands visibility to
 * WindowInsetsHelper.setTransitionVisibility.
 */
package unnamed;

import androidx.transition.ViewUtilsBase;
import android.graphics.Matrix;
import android.view.View;

public final class ViewUtilsApi29 extends ViewUtilsBase {
    @Override
    public void setFrame(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top ,right ,bottom);
    }

    @Override
    public void setVisibility(int i, View view) {
        // Argument order differs here: the visibility value comes before the view.
        WindowInsetsHelper.setTransitionVisibility(i, view);
    }

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void getMatrixToGlobal(View viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToGlobal(matrix);
    }

    @Override
    public void getMatrixToLocal(View viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }
}
