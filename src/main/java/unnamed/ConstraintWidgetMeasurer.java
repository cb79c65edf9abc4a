/*
 * Measures the Android View behind a constraint widget for a solver pass. It turns each axis's
 * sizing case from a v80 request into a View.MeasureSpec, measures the view, clamps and
 * ratio-adjusts the size, and writes width, height, baseline and a changed flag back into the same
 * v80. The margin and parent fields are handed to ViewGroup.getChildMeasureSpec as parent spec and
 * padding. The specs used for each measurement are stored on the widget in G and H, and a later
 * call reuses the old size when those stored specs are still compatible with the new ones.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

public final class ConstraintWidgetMeasurer {

    /**
     * With the ConstraintLayout constructor these five ints stay 0. The other constructor fills
     * startMargin through parentWidth from ay4.n applied to the widget's I, J, K, L and M.
     */
    public int bottomMargin;

    public int endMargin;
    /**
     * Parent spec for the vertical axis; parentWidth plays the same role horizontally.
     */
    public int parentHeight;

    public int parentWidth;
    /**
     * measure casts owner to ConstraintLayout to read its flag word j, so owner must be one
     * whenever measure runs.
     */
    public final Object owner;
    /**
     * Holds either a second ConstraintLayout or a WeakReference to the widget, depending on the
     * constructor. measure never reads it.
     */
    public final Object layout;

    public int startMargin;
    public int topMargin;

    public ConstraintWidgetMeasurer(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.owner = constraintLayout;
        this.layout = constraintLayout2;
    }

    /**
     * The anchor values are copied once as ints, so later changes to the widget are not seen here.
     * The widget itself is held only weakly.
     */
    public ConstraintWidgetMeasurer(k4a constraintHost, ac1 constraintWidget, ay4 ay4Var, int i) {
        this.owner = constraintHost;
        this.layout = new WeakReference(constraintWidget);
        // Fails with NullPointerException at once when ay4Var is null, even though n is then
        // called statically.
        ay4Var.getClass();
        this.startMargin = ay4.n(constraintWidget.I);
        this.endMargin = ay4.n(constraintWidget.J);
        this.topMargin = ay4.n(constraintWidget.K);
        this.bottomMargin = ay4.n(constraintWidget.L);
        this.parentWidth = ay4.n(constraintWidget.M);
        this.parentHeight = i;
    }

    /**
     * Tells whether a view measured under old spec i, which produced size i3, can keep that size
     * under new spec i2. Identical specs pass. Otherwise it passes only when i2 is EXACTLY
     * (1073741824) with size i3 and i was AT_MOST or UNSPECIFIED. Example: old AT_MOST 500 giving
     * 120 and new EXACTLY 120 returns true, while new EXACTLY 130 returns false.
     */
    public static boolean isSpecCompatible(int i, int i2, int i3) {
        boolean z = true;
        if (i == i2) {
            return true;
        }
        int mode = View.MeasureSpec.getMode(i);
        View.MeasureSpec.getSize(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i2);
        if (mode2 != 1073741824) {
            return false;
        }
        if ((mode != Integer.MIN_VALUE && mode != 0) || i3 != size) {
            z = false;
        }
        return z;
    }

    /**
     * Reads a and b, the horizontal and vertical cases, plus sizes c and d and mode j from
     * measureResult. It writes e width, f height, g baseline, h whether a baseline applies, and i
     * whether the result differs from the request.
     */
    public final void measure(ac1 constraintWidget, v80 measureResult) {
        int measuredHeight;
        int measuredWidth;
        int measuredHeight2;
        int measuredWidth2;
        int baseline;
        // A null widget, or below that one without a parent T, leaves measureResult untouched.
        if (constraintWidget == null) {
            return;
        }
        // When g0 is 8, width, height and baseline become 0 without touching the view, and h and i
        // keep their old values.
        if (constraintWidget.g0 == 8) {
            measureResult.e = 0;
            measureResult.f = 0;
            measureResult.g = 0;
            return;
        }
        if (constraintWidget.T == null) {
            return;
        }
        int i = measureResult.a;
        int i2 = measureResult.b;
        int i3 = measureResult.c;
        int i4 = measureResult.d;
        // The horizontal spec gets topMargin alone as padding, while the vertical spec gets
        // startMargin plus endMargin.
        int i7 = this.startMargin + this.endMargin;
        int i10 = this.topMargin;
        View view = (View) constraintWidget.f0;
        // vl.y picks case 0 to 3. Case 0 turns size c into an EXACTLY spec, 1 is WRAP_CONTENT (-2)
        // in the parent spec, 2 wraps but may switch to the widget's width, and 3 is MATCH_PARENT
        // (-1) minus anchor margins. Any other value leaves spec 0.
        int y = vl.y(i);
        ib1 constraintAnchor2 = constraintWidget.K;
        ib1 constraintAnchor3 = constraintWidget.I;
        if (y != 0) {
            if (y != 1) {
                if (y != 2) {
                    if (y != 3) {
                        measuredWidth2 = 0;
                    } else {
                        int i11 = this.parentWidth;
                        int margins = constraintAnchor3 != null ? constraintAnchor3.g + 0 : 0;
                        measuredWidth2 = ViewGroup.getChildMeasureSpec(i11, i10 + (constraintAnchor2 != null ? margins + constraintAnchor2.g : margins), -1);
                    }
                } else {
                    measuredWidth2 = ViewGroup.getChildMeasureSpec(this.parentWidth, i10, -2);
                    boolean z = constraintWidget.r == 1;
                    int i12 = measureResult.j;
                    if (i12 == 1 || i12 == 2) {
                        boolean z2 = view.getMeasuredHeight() == constraintWidget.l();
                        // Undoing the negation, the wrap spec is kept only when j is 1, r is 1,
                        // the view's measured height differs from l() and B() is false. Every
                        // other case with j 1 or 2 becomes EXACTLY r().
                        if (!(measureResult.j != 2 && z && (!z || !z2) && !constraintWidget.B())) {
                            measuredWidth2 = View.MeasureSpec.makeMeasureSpec(constraintWidget.r(), 1073741824);
                        }
                    }
                }
            } else {
                measuredWidth2 = ViewGroup.getChildMeasureSpec(this.parentWidth, i10, -2);
            }
        } else {
            measuredWidth2 = View.MeasureSpec.makeMeasureSpec(i3, 1073741824);
        }
        int y2 = vl.y(i2);
        if (y2 != 0) {
            if (y2 != 1) {
                if (y2 != 2) {
                    if (y2 != 3) {
                        measuredHeight2 = 0;
                    } else {
                        int i13 = this.parentHeight;
                        int margins = constraintAnchor3 != null ? constraintWidget.J.g + 0 : 0;
                        measuredHeight2 = ViewGroup.getChildMeasureSpec(i13, i7 + (constraintAnchor2 != null ? margins + constraintWidget.L.g : margins), -1);
                    }
                } else {
                    measuredHeight2 = ViewGroup.getChildMeasureSpec(this.parentHeight, i7, -2);
                    boolean z3 = constraintWidget.s == 1;
                    int i14 = measureResult.j;
                    if (i14 == 1 || i14 == 2) {
                        boolean z4 = view.getMeasuredWidth() == constraintWidget.r();
                        // Mirrors the horizontal test using s, C() and the view's measured width
                        // against r(), and switches to EXACTLY l().
                        if (!(measureResult.j != 2 && z3 && (!z3 || !z4) && !constraintWidget.C())) {
                            measuredHeight2 = View.MeasureSpec.makeMeasureSpec(constraintWidget.l(), 1073741824);
                        }
                    }
                }
            } else {
                measuredHeight2 = ViewGroup.getChildMeasureSpec(this.parentHeight, i7, -2);
            }
        } else {
            measuredHeight2 = View.MeasureSpec.makeMeasureSpec(i4, 1073741824);
        }
        // The fast path needs the parent. Reuse also requires the view to be strictly smaller than
        // the parent on both axes, the owner's j to pass the 256 check, A() false, and the
        // baseline still equal to a0.
        ac1 parent = (bc1) constraintWidget.T;
        Object obj = this.owner;
        // reuse the previous measurement when the cached specs still fit
        if (parent != null && eb7.r(((ConstraintLayout) obj).j, 256) && view.getMeasuredWidth() == constraintWidget.r()
                && view.getMeasuredWidth() < parent.r() && view.getMeasuredHeight() == constraintWidget.l()
                && view.getMeasuredHeight() < parent.l() && view.getBaseline() == constraintWidget.a0 && !constraintWidget.A()
                && isSpecCompatible(constraintWidget.G, measuredWidth2, constraintWidget.r()) && isSpecCompatible(constraintWidget.H, measuredHeight2, constraintWidget.l())) {
            measureResult.e = constraintWidget.r();
            measureResult.f = constraintWidget.l();
            measureResult.g = constraintWidget.a0;
            return;
        }
        // z6 and z7 mark case value 3 on each axis, and z10 and z11 add that ratio W is positive.
        // z8 and z9 mark value 4 or 1 on the vertical and horizontal axis.
        boolean z6 = i == 3;
        boolean z7 = i2 == 3;
        boolean z8 = i2 == 4 || i2 == 1;
        boolean z9 = i == 4 || i == 1;
        boolean z10 = z6 && constraintWidget.W > 0.0f;
        boolean z11 = z7 && constraintWidget.W > 0.0f;
        // Without a backing view nothing is measured, and measureResult keeps its earlier output.
        if (view == null) {
            return;
        }
        ob1 layoutParams = (ob1) view.getLayoutParams();
        int i15 = measureResult.j;
        // When j is neither 1 nor 2 and both axes are value 3 with r and s both 0, the view is not
        // measured. Width, height and baseline become 0, and since 0 is not -1, h later comes out
        // true.
        if (i15 != 1 && i15 != 2 && z6 && constraintWidget.r == 0 && z7 && constraintWidget.s == 0) {
            baseline = 0;
            measuredWidth = 0;
            measuredHeight = 0;
        } else {
            // i0a views paired with h53 widgets measure through l, and others through
            // View.measure. Either way the specs are stored in G and H for the next fast-path
            // check, and g is cleared.
            if ((view instanceof i0a) && (constraintWidget instanceof h53)) {
                h53 h53Var = (h53) constraintWidget;
                ((i0a) view).l(h53Var, measuredWidth2, measuredHeight2);
            } else {
                view.measure(measuredWidth2, measuredHeight2);
            }
            constraintWidget.G = measuredWidth2;
            constraintWidget.H = measuredHeight2;
            constraintWidget.g = false;
            int measuredWidth3 = view.getMeasuredWidth();
            int measuredHeight3 = view.getMeasuredHeight();
            baseline = view.getBaseline();
            int i16 = constraintWidget.u;
            // Each limit applies only when positive: width is raised to at least u and cut to at
            // most v. Example: measured 40 with u 60 and v 50 gives max 60, then min 50. Height
            // uses x and y the same way.
            measuredWidth = i16 > 0 ? Math.max(i16, measuredWidth3) : measuredWidth3;
            int i17 = constraintWidget.v;
            if (i17 > 0) {
                measuredWidth = Math.min(i17, measuredWidth);
            }
            int i18 = constraintWidget.x;
            measuredHeight = i18 > 0 ? Math.max(i18, measuredHeight3) : measuredHeight3;
            int i19 = constraintWidget.y;
            if (i19 > 0) {
                measuredHeight = Math.min(i19, measuredHeight);
            }
            // Unless the owner's j passes the check with 1, ratio W applies: width becomes height
            // times W rounded half up, or else height becomes width divided by W. Example: height
            // 100 and W 1.5 give 150.5, cast to 150. Width wins when both conditions hold.
            if (!eb7.r(((ConstraintLayout) obj).j, 1)) {
                if (z10 && z8) {
                    measuredWidth = (int) ((measuredHeight * constraintWidget.W) + 0.5f);
                } else if (z11 && z9) {
                    measuredHeight = (int) ((measuredWidth / constraintWidget.W) + 0.5f);
                }
            }
            // If clamping or the ratio changed a dimension, the view is measured again with
            // EXACTLY specs on the changed axes. Whatever size and baseline it then reports become
            // final.
            if (measuredWidth3 != measuredWidth || measuredHeight3 != measuredHeight) {
                if (measuredWidth3 != measuredWidth) {
                    measuredWidth2 = View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824);
                }
                if (measuredHeight3 != measuredHeight) {
                    measuredHeight2 = View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824);
                }
                view.measure(measuredWidth2, measuredHeight2);
                constraintWidget.G = measuredWidth2;
                constraintWidget.H = measuredHeight2;
                constraintWidget.g = false;
                measuredWidth = view.getMeasuredWidth();
                int measuredHeight4 = view.getMeasuredHeight();
                baseline = view.getBaseline();
                measuredHeight = measuredHeight4;
            }
        }
        // h is true when the view reports a baseline other than -1, or when its layout params set
        // c0.
        boolean z12 = baseline != -1;
        int i20 = measuredHeight;
        // i is true when the size differs from the requested c and d, or when a known baseline
        // differs from a0. Example: request 100 by 40, result 100 by 40, baseline 30 and a0 30
        // leave i false.
        measureResult.i = (measuredWidth == measureResult.c && measuredHeight == measureResult.d) ? false : true;
        if (layoutParams.c0) {
            z12 = true;
        }
        if (z12 && baseline != -1 && constraintWidget.a0 != baseline) {
            measureResult.i = true;
        }
        measureResult.e = measuredWidth;
        measureResult.f = i20;
        measureResult.h = z12;
        measureResult.g = baseline;
    }
}
