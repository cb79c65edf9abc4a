/*
 * Image view whose setBackgroundColor recolours the paint of a ShapeDrawable background in place.
 * Its other overrides pass straight to the superclass.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import androidx.appcompat.widget.AppCompatImageView;

class CircleImageView extends AppCompatImageView {
    protected CircleImageView() {
        super(null, null);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
    }

    @Override
    public final void setBackgroundColor(int color) {
        // With any other background, or none, the colour is dropped, because the superclass setter
        // is not called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public class OvalShadow extends OvalShape {
        @Override
        public final void draw(Canvas canvas, Paint paint) {

            throw null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
