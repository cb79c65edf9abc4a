/*
 * LabelContent is a two-argument composable lambda whose constructor fixes a tag, and the tag
 * selects one of two bodies in renderContent. Tag 0 draws a tab title, colored by whether this
 * tab's index matches the list's selected index. Tag 1 builds a layout node holding a divider, a
 * padded text label and a second divider. invoke unboxes the Composer and the change mask and
 * forwards them. renderContent reads only the final fields, so both bodies depend on the
 * constructor having stored the right object types.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SlotTable;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LabelContent extends Lambda implements Function2 {
    /**
     * Set to 0 by the TabItem constructor and to 1 by the Modifier constructor, and renderContent
     * casts content and data according to it.
     */
    public final int tag;
    /**
     * Holds a TabItem when tag is 0 and a Modifier when tag is 1.
     */
    public final Object content;
    /**
     * Font size for both bodies, converted with ComposeHelpers.toSp before being copied into the
     * theme text style.
     */
    public final float textSize;
    /**
     * With tag 0, this is the tab's own index and is compared with the list's selected index. With
     * tag 1, it is used only as change-flag bits passed on to child calls.
     */
    public final int selectedIndex;
    public final Object data;

    /**
     * Builds the tag 1 variant: minHeight becomes the text size, and expression is the label
     * string shown between the two dividers.
     */
    public LabelContent(Modifier modifier, int selectedIndex, float minHeight, String expression) {
        super(2);
        this.tag = 1;
        this.content = modifier;
        this.selectedIndex = selectedIndex;
        this.textSize = minHeight;
        this.data = expression;
    }

    /**
     * Builds the tag 0 variant: expression is the ItemList that is queried for the currently
     * selected index.
     */
    public LabelContent(TabItem item, float minHeight, int selectedIndex, ItemList expression) {
        super(2);
        this.tag = 0;
        this.content = item;
        this.textSize = minHeight;
        this.selectedIndex = selectedIndex;
        this.data = expression;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (tag) {
            case 0: {
                Composer composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                renderContent(composer, intValue);
                return Unit.INSTANCE;
            }
            default: {
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    // Composable content method
    public final void renderContent(Composer composer, int changed) {
        int intValue = tag;
        int selectedIndex = this.selectedIndex;
        Object expression = data;
        float minHeight = textSize;
        Object modifier = content;
        switch (intValue) {
            case 0: {
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                TabItem item = (TabItem) modifier;
                String label = item.title;
                TextStyle baseStyle = TextStyle.copyDefault(ContextUtilsKt.materialTheme(composer).titleStyle, 0L,
                        ComposeHelpers.toSp(minHeight), null, 0L, null, 16777213);
                int selectedIndex2 = ResponseUtils.selectedIndexOf((ItemList) expression);
                // For example, if selectedIndexOf returns 1 and this tab was built with index 1,
                // the title uses colorSelected; any other index gives colorUnselected.
                long boundExpression = selectedIndex2 == selectedIndex ? ColorPalette.colorSelected : ColorPalette.colorUnselected;
                TextStyleProvider.Text(label, null, boundExpression, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, baseStyle, composer, 0, 0, 65530);
                return;
            }
            default: {
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 0xb) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                Modifier rowModifier = (Modifier) modifier;
                ModifierCompanion modifier2 = ModifierCompanion.INSTANCE;
                String text = (String) expression;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startReplaceableGroup(693286680);
                MeasurePolicy measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangements.start, Alignments.top, composerImpl2);
                composerImpl2.startReplaceableGroup(-1323940314);
                int composerCompositeKeyHash = composerImpl2.compoundKeyHash;
                SlotTable slotTable = composerImpl2.currentCompositionLocalMap();
                ComposeFlags.companion.getClass();
                NodeFactory supplier = Constants.nodeAccessor;
                ModifierMaterializer tabRowPositions = androidx.compose.ui.layout.a.n(rowModifier);
                // Tracing selectedIndex 2: (2|432)=434, shifted left by 3 gives 3472, and masked
                // with 112 gives 16. Then 16<<9=8192, masked with 7168 gives 0, and OR 6 gives
                // i=6. So the flags passed at 125 are 6>>3&112=0.
                int i = (((0xe & selectedIndex) | 432)
                        << 3 & 112)
                        << 9 & 7168 | 6;
                // The composer has to hold the expected applier
                if (!(composerImpl2.applier instanceof ListMutator)) {
                    Logger2.fail();
                    throw null;
                }
                // On first insertion a new node comes from the nodeAccessor supplier; on
                // recomposition the existing node is reused in place.
                composerImpl2.startReusableNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(supplier);
                } else {
                    composerImpl2.useNode();
                }
                ActionBuilder.set(composerImpl2, measurePolicy, Constants.setMeasurePolicy);
                ActionBuilder.set(composerImpl2, slotTable, Constants.setLocalMap);
                SetFunction setBlock = Constants.setCompositeKeyHash;
                // The key hash is written only on insertion or when the remembered value differs,
                // so an unchanged hash costs no node update.
                if ((composerImpl2.inserting) || !(Intrinsics.areEqual(composerImpl2.rememberedValue(), composerCompositeKeyHash))) {
                    EnumOrdinals.updateNode(composerCompositeKeyHash, composerImpl2, composerCompositeKeyHash, setBlock);
                }
                EnumOrdinals.Content(i >> 3 & 112, tabRowPositions, new SkippableUpdater(composerImpl2), composerImpl2, 2058660585);
                Modifier modifier3 = androidx.compose.foundation.layout.c.j(modifier2, 80);
                float rowHeight = 1;
                Modifier dividerModifier = androidx.compose.foundation.layout.c.e(modifier3, rowHeight);
                long dividerColor = ColorPalette.dividerColor;
                ComposeHelpers.drawDivider(dividerModifier, 0.0F, dividerColor, composerImpl2, 390, 2);
                Modifier padded = androidx.compose.foundation.layout.b.m(modifier2, 16, 0.0F, 2);
                TextStyle baseStyle2 = TextStyle.copyDefault(ContextUtilsKt.materialTheme(composerImpl2).labelStyle, 0L,
                        ComposeHelpers.toSp(minHeight), null, 0L, null, 16777213);
                // For example, selectedIndex 16 gives (16>>3)&14=2, so the change flags are
                // 2|432=434.
                TextStyleProvider.Text(text, padded, ColorPalette.textColor, 0L, null, null, null, 0L, null, new VerticalBias(3),
                        0L, 0, false, 0, 0, null, baseStyle2, composerImpl2, (selectedIndex >> 3) & 14 | 432, 0, 65016);
                // This rebuilds the same modifier chain as the first divider, so the label text
                // sits between two dividers of identical size and color.
                Modifier dividerModifier2 = androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.j(modifier2, 80), rowHeight);
                ComposeHelpers.drawDivider(dividerModifier2, 0.0F, dividerColor, composerImpl2, 390, 2);
                CommonHelpers.setFourFlags(composerImpl2, false, true, false, false);
                return;
            }
        }
    }
}
