/*
 * The body of a composable that lays out a column. The column holds a fill-width text field
 * showing the item's main text, followed by an optional caption when the item's second string is
 * non-empty. It opens a layout node, creating it when composing for the first time and reusing it
 * otherwise. The node's measure policy, composition locals and key are set, then the children are
 * emitted, and the groups it opened are closed at the end.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LabelComposable extends LambdaBase implements Function2 {
    public final int $$changed;
    public final AnnotatedText $item;
    public final Modifier2 $modifier;
    public final Shape $shape;
    public final int $top;
    public final boolean $topIsEmpty;
    public final Function2 $topIsEmpty$inlined;

    public LabelComposable(Modifier2 modifier2, int i, AnnotatedText annotatedText, int i2, Function2 function2, boolean z, Shape shape) {
        super(2);
        this.$modifier = modifier2;
        this.$$changed = i;
        this.$item = annotatedText;
        this.$top = i2;
        this.$topIsEmpty$inlined = function2;
        this.$topIsEmpty = z;
        this.$shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Skips recomposition only when the changed flags masked with 11 equal 2 and the composer
        // allows skipping. In every other case the whole body is emitted again.
        if ((changedFlags & 11) != 2 || !((ComposerImpl) composer).D()) {
            boolean z = this.$topIsEmpty;
            int i2 = this.$$changed;
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            composerImpl2.d0(-483455358);
            MeasurePolicy measurePolicy = ColumnLayout.a(Arrangements.c, Alignments.m, composerImpl2);
            composerImpl2.d0(-1323940314);
            // The current composite key hash. It is stored on the node only when inserting or when
            // it differs from the stored value.
            int i = composerImpl2.N;
            CompositionLocals locals = composerImpl2.p();
            NodeFactory.e0.getClass();
            NodeConstructor constructor = NodeSetters.b;
            ComposableContent content = androidx.compose.ui.layout.a.n(this.$modifier);
            // The masks cancel out: any value shifted into bits 4 to 6 and then left by 9 lands
            // outside 7168. For every $$changed this gives 6, so (i3 >> 3) & 112 passes 0 below.
            int i3 = ((i2 & 14) << 3 & 112) << 9 & 7168 | 6;
            // Emitting a node requires a NodeApplier. Any other applier ends in ComposeUtils2.C(),
            // which throws.
            if (!(composerImpl2.a instanceof NodeApplier)) {
                ComposeUtils2.C();
                throw null;
            }
            composerImpl2.g0();
            // While inserting (M), a new node is created with the constructor. Otherwise the
            // existing node is reused.
            if (composerImpl2.M) {
                composerImpl2.o(constructor);
            } else {
                composerImpl2.r0();
            }
            ViewUtils2.m0(composerImpl2, measurePolicy, NodeSetters.f);
            ViewUtils2.m0(composerImpl2, locals, NodeSetters.e);
            SetFunction setFunction = NodeSetters.i;
            if (composerImpl2.M || !Intrinsics.t(composerImpl2.G(), Integer.valueOf(i))) {
                EnumOrdinals.r(i, composerImpl2, i, setFunction);
            }
            EnumOrdinals.q((i3 >> 3) & 112, content, new ContentLambda(composerImpl2), composerImpl2, 2058660585);
            ModifierCompanion modifierCompanion = ModifierCompanion.c;
            Modifier2 fillWidthModifier = androidx.compose.foundation.layout.c.d(modifierCompanion);
            AnnotatedText annotatedText = this.$item;
            String str = annotatedText.a;
            // The selection is collapsed at the end of the text. For "abc" it is h(3, 3), so the
            // cursor sits after the last character.
            TextFieldValue textFieldValue = new TextFieldValue(str, ComposeUtils2.h(str.length(), str.length()), 4);
            TextFieldPadding textFieldPadding = new TextFieldPadding(8, 7, 3);
            TextFieldOptions textFieldOptions = new TextFieldOptions(null, new ShapeConfig(this.$shape, 2), 59);
            SemanticsDefaults.x0.getClass();
            CastRequestBuilder castRequestBuilder = CastRequestBuilder.k;
            int i4 = this.$top;
            Integer numValueOf = Integer.valueOf(i4);
            composerImpl2.d0(511388516);
            // The change callback is remembered in a slot. It is rebuilt only when $top or the
            // callback function changes, or when the slot still holds the empty marker
            // BaseViewHelper.c. Otherwise the same instance is reused across recompositions.
            boolean indexChanged = composerImpl2.g(numValueOf);
            Function2 function2 = this.$topIsEmpty$inlined;
            boolean changed = indexChanged | composerImpl2.g(function2);
            Object callback = composerImpl2.G();
            if (changed || callback == BaseViewHelper.c) {
                callback = new TextFieldCallback(i4, 1, function2);
                composerImpl2.p0(callback);
            }
            composerImpl2.v(false);
            ComposeHelpers.a(textFieldValue, (Callback1) callback, fillWidthModifier, z, false, null, textFieldPadding, textFieldOptions, false, 0, 0, castRequestBuilder, null, null, null, AppCompatResources.s(composerImpl2, -2044526609, new LabelContent(i4, annotatedText)), composerImpl2, (i2 & 7168) | 384, 196656, 30512);
            composerImpl2.d0(-1494617643);
            String str2 = annotatedText.b;
            // The caption appears only when item.b is neither null nor empty. It uses the theme's
            // l text style and a padded fill-width modifier.
            if (((str2 == null || str2.length() == 0) ? 1 : 0) == 0) {
                Modifier2 paddedModifier = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(modifierCompanion), 0.0f, 6, 0.0f, 0.0f, 13);
                String str3 = annotatedText.b;
                TextStyle textStyle = AppTheme.w(composerImpl2).l;
                TextStyleProvider.b(str3, paddedModifier, ColorPalette.t, 0L, null, null, null, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, textStyle, composerImpl2, 432, 0, 65016);
            }
            // Closes the node and the groups opened above. These must balance the earlier d0 and
            // start calls, or the composer's group structure breaks.
            ComposerEndHelpers.u(composerImpl2, false, false, true, false);
            composerImpl2.v(false);
        } else {
            ((ComposerImpl) composer).Y();
        }
        return Unit.a;
    }
}
