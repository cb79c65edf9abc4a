/*
 * Composable content taking a composer and change bits, with two layouts chosen by which
 * constructor built it. Each emits a column holding a text label, a text field, and an error
 * message below when the InputFieldData has a non-empty error. Variant 0 binds the field to the
 * String in state and sends edits through a remembered StateUpdateLambda2. Variant 1 shows
 * InputFieldData.value, reads a Boolean from state to pick the field's transformation, adds a
 * trailing PasswordVisibilityToggle and forwards edits through a remembered ValueChangeLambda.
 * invoke only unboxes its arguments and calls compose.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledTextFieldContent extends yo4 implements te3 {
    /**
     * Set to 0 or 1 by the constructor; compose branches on it.
     */
    public final int variant;
    public final hm5 modifier;
    /**
     * compose shifts and masks these bits into the trailing int arguments of h79.b and e59.a.
     */
    public final int flags;
    public final float fontSize;
    public final String text;
    public final InputFieldData content;
    /**
     * Variant 0 keeps the field's String here, and variant 1 a Boolean that selects the
     * transformation.
     */
    public final kq5 state;
    public final ie3 onValueChange;
    public final boolean enabled;
    /**
     * colors and label are typed by variant. Variant 0 holds bm4 and am4, passed straight to
     * e59.a. Variant 1 holds r63 and String, used for KeyboardActionLambda and TextLambda.
     */
    public final Object colors;
    public final Object label;
    /**
     * Fed through cp1.Q as the error text's size. It is also handed to PlaceholderLambda in
     * variant 0 and to TextLambda in variant 1.
     */
    public final float padding;

    public LabeledTextFieldContent(hm5 modifier, int i, float f, String str, InputFieldData fieldData, kq5 state, ie3 callback, boolean z, bm4 colors, am4 label, float f2) {
        super(2);
        this.variant = 0;
        this.modifier = modifier;
        this.flags = i;
        this.fontSize = f;
        this.text = str;
        this.content = fieldData;
        this.state = state;
        this.onValueChange = callback;
        this.enabled = z;
        this.colors = colors;
        this.label = label;
        this.padding = f2;
    }

    /**
     * Builds variant 1. Here enabled comes before text, and colors and label arrive as r63 and
     * String.
     */
    public LabeledTextFieldContent(hm5 modifier, int i, float f, boolean z, String str, InputFieldData fieldData, kq5 state, ie3 callback, float f2, r63 colors, String label) {
        super(2);
        this.variant = 1;
        this.modifier = modifier;
        this.flags = i;
        this.fontSize = f;
        this.enabled = z;
        this.text = str;
        this.content = fieldData;
        this.state = state;
        this.onValueChange = callback;
        this.padding = f2;
        this.colors = colors;
        this.label = label;
    }

    /**
     * Both branches follow one order: skip check, column node setup, label, field, optional error
     * text, then closing calls. The d0 openings are matched by the v(false) and tw1.u calls, so
     * edits should keep both sides in step.
     */
    public final void compose(z71 composer, int changed) {
        switch (this.variant) {
            case 0: {
                // When the bits masked by 11 equal 2 and the composer reports D(), Y() skips the
                // whole body.
                if ((changed & 11) == 2) {
                    q81 composerImpl = (q81) composer;
                    if (composerImpl.D()) {
                        composerImpl.Y();
                        return;
                    }
                }
                q81 composerImpl2 = (q81) composer;
                composerImpl2.d0(-483455358);
                xb5 measurePolicy = s31.a(cv.c, d21.m, composerImpl2);
                composerImpl2.d0(-1323940314);
                int i = composerImpl2.N;
                sj6 p = composerImpl2.p();
                v71.e0.getClass();
                t71 layoutNodeFactory = u71.b;
                v61 n = androidx.compose.ui.layout.a.n(this.modifier);
                // The applier a must be an su. Otherwise wr8.C() is called and the method ends by
                // throwing.
                if (!(composerImpl2.a instanceof su)) {
                    wr8.C();
                    throw null;
                }
                composerImpl2.g0();
                // While M is true the layout node is created from the factory; otherwise the
                // existing node is reused through r0.
                if (composerImpl2.M) {
                    composerImpl2.o(layoutNodeFactory);
                } else {
                    composerImpl2.r0();
                }
                vk9.m0(composerImpl2, measurePolicy, u71.f);
                vk9.m0(composerImpl2, p, u71.e);
                xt9 setFunction = u71.i;
                // The value N is written only when inserting or when the slot holds a different
                // value.
                if (composerImpl2.M || !Intrinsics.areEqual(composerImpl2.G(), Integer.valueOf(i))) {
                    vl.r(i, composerImpl2, i, setFunction);
                }
                n.invoke(new pi8(composerImpl2), composerImpl2, Integer.valueOf((6 >> 3) & 112));
                composerImpl2.d0(2058660585);
                hm5 o = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(em5.c), 0.0f, 0.0f, 0.0f, 8, 7);
                // The style is theme style k with cp1.Q(fontSize) applied, rebuilt on every
                // composition.
                u79 textStyle = u79.b(w39.w(composerImpl2).k, 0L, cp1.Q(this.fontSize), null, 0L, null, 16777213);
                long j = ColorPalette.primaryText;
                h79.b(this.text, o, j, 0L, null, null, null, 0L, null, new i39(5), 0L, 0, false, 0, 0, null, textStyle, composerImpl2, ((this.flags >> 6) & 14) | 432, 0, 65016);
                // f, 8, is passed to yw7.a for the shape of both the error outline and the field.
                float f = 8;
                InputFieldData fieldData = this.content;
                String str = fieldData.error;
                hm5 borderModifier = em5.c;
                // outline the field only while an error text is present
                if (str != null && str.length() != 0) {
                    borderModifier = androidx.compose.foundation.a.e(em5.c, 1, ColorPalette.errorBorder, yw7.a(f));
                }
                // The field takes full width. With no error, the chained border modifier is the
                // plain em5.c and adds nothing.
                hm5 fieldModifier = androidx.compose.foundation.layout.c.d(em5.c).j(borderModifier);
                String str2 = (String) this.state.getValue();
                u79 textStyle2 = u79.b(w39.w(composerImpl2).k, 0L, cp1.Q(this.fontSize), null, 0L, null, 16777213);
                h49 textFieldDefaults = h49.a_3;
                long j2 = ColorPalette.fieldAccent;
                long j3 = w21.c;
                long j4 = w21.g;
                y39 fieldColors = h49.f(j, j, ColorPalette.secondaryText, j2, j3, j4, j4, composerImpl2, 806904246, 2147482024);
                xw7 shape = yw7.a(f);
                composerImpl2.d0(511388516);
                kq5 state = this.state;
                // The callback is rebuilt only when state or onValueChange changed, or when the
                // slot still holds the empty marker oo7.c. Otherwise every recomposition passes
                // the same instance to the field.
                boolean g = composerImpl2.g(state) | composerImpl2.g(this.onValueChange);
                Object remembered = composerImpl2.G();
                if (g || remembered == oo7.c) {
                    remembered = new StateUpdateLambda2(state, this.onValueChange, 3);
                    composerImpl2.p0(remembered);
                }
                composerImpl2.v(false);
                e59.a(str2, (ie3) remembered, fieldModifier, this.enabled, false, textStyle2, null, z64.s(composerImpl2, -695626784, new PlaceholderLambda(this.padding, 1)), null, null, null, null, null, false, null, (bm4) this.colors, (am4) this.label, false, 0, 0, null, shape, fieldColors, composerImpl2, ((this.flags >> 3) & 7168) | 12582912, (458752 & this.flags) | (3670016 & this.flags), 0, 1998672);
                composerImpl2.d0(1205246308);
                String str3 = fieldData.error;
                // Null and empty errors show no text, the same test the border uses.
                if (str3 != null && str3.length() != 0) {
                    // Padding 6 on the error text separates it from the field, and its style is
                    // theme style l sized by padding.
                    hm5 o2 = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(em5.c), 0.0f, 6, 0.0f, 0.0f, 13);
                    String str4 = fieldData.error;
                    float f2 = this.padding;
                    h79.b(str4, o2, ColorPalette.errorText, 0L, null, null, null, 0L, null, new i39(5), 0L, 0, false, 0, 0, null, u79.b(w39.w(composerImpl2).l, 0L, cp1.Q(f2), null, 0L, null, 16777213), composerImpl2, 432, 0, 65016);
                }
                tw1.u(composerImpl2, false, false, true, false);
                composerImpl2.v(false);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    q81 composerImpl3 = (q81) composer;
                    if (composerImpl3.D()) {
                        composerImpl3.Y();
                        return;
                    }
                }
                q81 composerImpl4 = (q81) composer;
                composerImpl4.d0(-483455358);
                xb5 measurePolicy2 = s31.a(cv.c, d21.m, composerImpl4);
                composerImpl4.d0(-1323940314);
                int i2 = composerImpl4.N;
                sj6 p2 = composerImpl4.p();
                v71.e0.getClass();
                t71 layoutNodeFactory2 = u71.b;
                v61 n2 = androidx.compose.ui.layout.a.n(this.modifier);
                if (!(composerImpl4.a instanceof su)) {
                    wr8.C();
                    throw null;
                }
                composerImpl4.g0();
                if (composerImpl4.M) {
                    composerImpl4.o(layoutNodeFactory2);
                } else {
                    composerImpl4.r0();
                }
                vk9.m0(composerImpl4, measurePolicy2, u71.f);
                vk9.m0(composerImpl4, p2, u71.e);
                xt9 setFunction2 = u71.i;
                if (composerImpl4.M || !Intrinsics.areEqual(composerImpl4.G(), Integer.valueOf(i2))) {
                    vl.r(i2, composerImpl4, i2, setFunction2);
                }
                n2.invoke(new pi8(composerImpl4), composerImpl4, Integer.valueOf((6 >> 3) & 112));
                composerImpl4.d0(2058660585);
                hm5 o3 = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(em5.c), 0.0f, 0.0f, 0.0f, 8, 7);
                u79 textStyle3 = u79.b(w39.w(composerImpl4).k, 0L, cp1.Q(this.fontSize), null, 0L, null, 16777213);
                // The label dims to secondaryText when enabled is false.
                long j5 = this.enabled ? ColorPalette.primaryText : ColorPalette.secondaryText;
                h79.b(this.text, o3, j5, 0L, null, null, null, 0L, null, new i39(5), 0L, 0, false, 0, 0, null, textStyle3, composerImpl4, ((this.flags >> 3) & 14) | 48, 0, 65016);
                float f3 = 8;
                InputFieldData fieldData2 = this.content;
                String str5 = fieldData2.error;
                hm5 borderModifier2 = em5.c;
                if (str5 != null && str5.length() != 0) {
                    borderModifier2 = androidx.compose.foundation.a.e(em5.c, 1, ColorPalette.errorBorder, yw7.a(f3));
                }
                hm5 fieldModifier2 = androidx.compose.foundation.layout.c.d(em5.c).j(borderModifier2);
                // The shown value comes from InputFieldData.value, because state here holds only a
                // Boolean.
                String str6 = fieldData2.value;
                // A fixed bm4 and an am4 wrapping KeyboardActionLambda over the stored r63 fill
                // the slots that variant 0 fills from its fields.
                bm4 options = new bm4(7, 7, 3);
                am4 am4Var = new am4(null, new KeyboardActionLambda((r63) this.colors, 3), 59);
                String str7 = (String) this.label;
                float f4 = this.padding;
                int i3 = this.flags;
                u79 textStyle4 = u79.b(w39.w(composerImpl4).k, 0L, cp1.Q(this.fontSize), null, 0L, null, 16777213);
                h49 textFieldDefaults2 = h49.a_3;
                long j6 = ColorPalette.fieldAccent;
                long j7 = w21.c;
                long j8 = w21.g;
                long j9 = ColorPalette.primaryText;
                y39 fieldColors2 = h49.f(j9, j9, ColorPalette.secondaryText, j6, j7, j8, j8, composerImpl4, 806904246, 2147482024);
                xw7 shape2 = yw7.a(f3);
                y0a transformation;
                // true selects the shared so7.k; false makes a new qh6 on each composition.
                if ((Boolean) this.state.getValue()) {
                    y0a.x0.getClass();
                    transformation = so7.k;
                } else {
                    transformation = new qh6();
                }
                composerImpl4.d0(1157296644);
                // Only onValueChange keys this callback, unlike variant 0, which also keys on
                // state.
                boolean g2 = composerImpl4.g(this.onValueChange);
                Object remembered2 = composerImpl4.G();
                if (g2 || remembered2 == oo7.c) {
                    remembered2 = new ValueChangeLambda(13, this.onValueChange);
                    composerImpl4.p0(remembered2);
                }
                composerImpl4.v(false);
                // The trailing slot is a PasswordVisibilityToggle given the same state and
                // enabled, and TextLambda gets padding, label and flags.
                e59.a(str6, (ie3) remembered2, fieldModifier2, this.enabled, false, textStyle4, null, z64.s(composerImpl4, -678321802, new TextLambda(f4, str7, i3)), null, z64.s(composerImpl4, 1335040692, new PasswordVisibilityToggle(this.state, this.enabled, 1)), null, null, null, false, transformation, options, am4Var, false, 0, 0, null, shape2, fieldColors2, composerImpl4, ((this.flags >> 3) & 7168) | 817889280, 0, 0, 1981776);
                composerImpl4.d0(1552453868);
                String str8 = fieldData2.error;
                if (str8 != null && str8.length() != 0) {
                    hm5 o4 = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(em5.c), 0.0f, 6, 0.0f, 0.0f, 13);
                    String str9 = fieldData2.error;
                    h79.b(str9, o4, ColorPalette.errorText, 0L, null, null, null, 0L, null, new i39(5), 0L, 0, false, 0, 0, null, u79.b(w39.w(composerImpl4).l, 0L, cp1.Q(f4), null, 0L, null, 16777213), composerImpl4, 432, 0, 65016);
                }
                tw1.u(composerImpl4, false, false, true, false);
                composerImpl4.v(false);
                return;
            }
        }
    }

    /**
     * obj2 must be a Number holding the change bits. The result is always unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        fn9 unit = fn9.a;
        switch (this.variant) {
            case 0:
                compose((z71) obj, ((Number) obj2).intValue());
                return unit;
            default:
                compose((z71) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
