/*
 * Draws the EdgeEffect fields of a jh onto the Android native canvas, after first calling a() on
 * the draw scope. Nothing is drawn while SizeValue.e(effect.o) is true. The effects are handled in
 * four fixed pairs: (j, e), (h, c), (k, f), (i, d). The first of each pair is drawn and finished
 * when its K value is non-zero. The second, if unfinished, is then drawn, and its K value is
 * copied onto the first with V. If any second-of-pair draw returns true, effect.i() runs at the
 * end. Equality and the hash depend only on the wrapped jh.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.CanvasHolder;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

public final class OverscrollDrawModifier extends DimensionUtils implements
        f92 {

    public final jh overscrollEffect;

    /**
     * The effect must be non-null; equals, hashCode and toString all read it.
     */
    public OverscrollDrawModifier(jh overscrollEffect) {
        super(InspectableInfo.DEFAULT);
        Intrinsics.checkNotNullParameter(overscrollEffect, "overscrollEffect");
        this.overscrollEffect = overscrollEffect;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OverscrollDrawModifier)) {
            return false;
        }
        // Two modifiers are equal when their jh values are equal under Intrinsics.areEqual, which
        // matches hashCode.
        jh other = ((OverscrollDrawModifier) object).overscrollEffect;
        return Intrinsics.areEqual(this.overscrollEffect, other);
    }

    @Override
    public final void h(dd1 drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        DrawScopeImpl drawScopeImpl = (DrawScopeImpl) drawScope;
        drawScopeImpl.a();
        jh effect = this.overscrollEffect;
        effect.getClass();
        if (!SizeValue.e(effect.o)) {
            CanvasHolder holder = drawScopeImpl.a.c.a();
            effect.l.getValue();
            Canvas canvas = CanvasHelper.a;
            Intrinsics.checkNotNullParameter(holder, "<this>");
            Canvas nativeCanvas = ((AndroidCanvasWrapper) holder).nativeCanvas;
            EdgeEffect topEffect = effect.j;
            float topDistance = RequestBuilder2.K(topEffect);
            boolean drew = true;
            // The form (x == 0 ? 1 : 0) == 0 just means x != 0, so topEffect is drawn and finished
            // only while its K value is non-zero.
            if ((topDistance == 0.0F ? 1 : 0) == 0) {
                effect.h(drawScope, topEffect, nativeCanvas);
                topEffect.finish();
            }
            EdgeEffect leftEffect = effect.e;
            boolean g;
            if (!leftEffect.isFinished()) {
                g = effect.g(drawScope, leftEffect, nativeCanvas);
                // V writes leftEffect's K value onto topEffect with a third argument of 0.
                RequestBuilder2.V(topEffect, RequestBuilder2.K(leftEffect), 0.0F);
            } else {
                g = false;
            }
            EdgeEffect rightEffect = effect.h;
            if ((RequestBuilder2.K(rightEffect) == 0.0F ? 1 : 0) == 0) {
                effect.f(drawScope, rightEffect, nativeCanvas);
                rightEffect.finish();
            }
            EdgeEffect bottomEffect = effect.c;
            boolean finished = bottomEffect.isFinished();
            OverscrollConfiguration config = effect.a_3;
            if (!finished) {
                // save and restoreToCount keep the drawPadding.d() translate, converted by S, to
                // this one draw, so later effects use the untranslated canvas.
                int save = nativeCanvas.save();
                nativeCanvas.translate(0.0F, drawScopeImpl.S(config.drawPadding.d()));
                boolean draw = bottomEffect.draw(nativeCanvas);
                nativeCanvas.restoreToCount(save);
                // g acts as a running OR: once any draw returns true it stays true. For example,
                // if the left draw returns false and this one returns true, g becomes true.
                if (!draw && !g) {
                    g = false;
                } else {
                    g = true;
                }
                RequestBuilder2.V(rightEffect, RequestBuilder2.K(bottomEffect), 0.0F);
            }
            EdgeEffect cornerEffect = effect.k;
            if ((RequestBuilder2.K(cornerEffect) == 0.0F ? 1 : 0) == 0) {
                effect.g(drawScope, cornerEffect, nativeCanvas);
                cornerEffect.finish();
            }
            EdgeEffect startEffect = effect.f;
            if (!startEffect.isFinished()) {
                // The result of drawing startEffect is ORed into g in the same way.
                if (!effect.h(drawScope, startEffect, nativeCanvas) && !g) {
                    g = false;
                } else {
                    g = true;
                }
                RequestBuilder2.V(cornerEffect, RequestBuilder2.K(startEffect), 0.0F);
            }
            EdgeEffect endEffect = effect.i;
            if ((RequestBuilder2.K(endEffect) == 0.0F ? 1 : 0) == 0) {
                int save = nativeCanvas.save();
                nativeCanvas.translate(0.0F, drawScopeImpl.S(config.drawPadding.d()));
                endEffect.draw(nativeCanvas);
                nativeCanvas.restoreToCount(save);
                endEffect.finish();
            }
            EdgeEffect fallbackEffect = effect.d;
            if (!fallbackEffect.isFinished()) {
                // drew is always true, so this line amounts to g = f(...) || g.
                g = !effect.f(drawScope, fallbackEffect, nativeCanvas) && !g ? false : drew;
                RequestBuilder2.V(endEffect, RequestBuilder2.K(fallbackEffect), 0.0F);
            }
            // Only the four second-of-pair draws feed g. The results of the first-of-pair draws,
            // including the inline endEffect draw, are ignored.
            if (g) {
                effect.i();
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.overscrollEffect.hashCode();
    }

    @Override
    public final String toString() {
        return "DrawOverscrollModifier(overscrollEffect=" + this.overscrollEffect + ")";
    }
}
