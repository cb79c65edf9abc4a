/*
 * Composable lambda whose kind field chooses one of four ways to render the wrapped content.
 * invoke unpacks the composer and the changed bits and passes them to renderContent for every
 * kind. Kind 0 wraps the content in a text style, and kind 1 emits a layout node tagged
 * "Container" and composes the content inside it. Kind 2 hands the content to
 * LazyUtils.ThemedContent, and any other kind hands it to LazyUtils.SplitLayout. The flags field
 * holds the caller's changed bits, which are shifted into whichever slot each callee reads.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 extends TaskBase implements Function2 {
    public final int kind;
    public final Function2 content;
    public final int flags;

    public ComposableLambda2(Function2 content, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // The second argument carries the changed bits from the composer's call.
        int intValue = ((Number) obj2).intValue();
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                renderContent(composer, intValue);
                return unit;
            case 1:
                renderContent(composer, intValue);
                return unit;
            case 2:
                renderContent(composer, intValue);
                return unit;
            default:
                renderContent(composer, intValue);
                return unit;
        }
    }

    public final void renderContent(Composer composer, int i) {
        int kind = this.kind;
        Function2 content = this.content;
        int flags = this.flags;
        switch (kind) {
            case 0:
                // Here bits 0, 1 and 3 of the changed value reading exactly 2 means nothing
                // changed. If the composer is also skipping, the whole group is skipped rather
                // than recomposed.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The resolved typography entry is copied with a text alignment. (flags >> 9) &
                // 112 moves bits 13–15 of flags into bits 4–6, the changed slot of the content
                // argument.
                TextStyleProvider.ProvideTextStyle(TextStyle.copy(TypographyKeys.resolve(ContextUtilsKt.textStyles(composer), LayoutDimens.ITEM_PADDING), 0L, 0L, null, null, 0L, new TextAlignment(3), 0L, null, 4177919), content, composer, (flags >> 9) & 112);
                return;
            case 1:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                Modifier2 a = androidx.compose.ui.layout.a.l(ModifierCompanion.INSTANCE, "Container");
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                composerImpl3.startReplaceableGroup(733328855);
                // The measure policy and the three composition locals read next are the values
                // written onto the node further down.
                MeasurePolicy measurePolicy = BoxLayouts.rememberBoxMeasurePolicy(Alignments.TOP_LEFT, true, composer);
                composerImpl3.startReplaceableGroup(-1323940314);
                TransitionContext transitionContext = (TransitionContext) composerImpl3.consume(CompositionLocals.TRANSITION_CONTEXT);
                DirectionValue direction = (DirectionValue) composerImpl3.consume(CompositionLocals.DIRECTION);
                ViewSettings viewSettings = (ViewSettings) composerImpl3.consume(CompositionLocals.VIEW_SETTINGS);
                ComposeFlags.Companion.getClass();
                LayoutNodeFactory nodeFactory = Constants.nodeAccessor;
                LayoutFunction m = androidx.compose.ui.layout.a.m(a);
                // A node can be emitted only through a ListMutator applier. Any other applier is
                // reported through invalidApplier, and the branch then ends by throwing.
                if (!(composerImpl3.applier instanceof ListMutator)) {
                    ComposeUtils2.invalidApplier();
                    throw null;
                }
                composerImpl3.startReusableNode();
                // While inserting, a new node is created with the factory; otherwise the node
                // already at this position is reused.
                if (composerImpl3.inserting) {
                    composerImpl3.createNode(nodeFactory);
                } else {
                    composerImpl3.useNode();
                }
                composerImpl3.reusing = false;
                // Each updateNode call writes one value through its matching setter, so the node
                // carries the current policy and locals.
                ViewUtils2.updateNode(composer, measurePolicy, Constants.measurePolicySetter);
                ViewUtils2.updateNode(composer, transitionContext, Constants.transitionContextSetter);
                ViewUtils2.updateNode(composer, direction, Constants.directionSetter);
                ViewUtils2.updateNode(composer, viewSettings, Constants.viewSettingsSetter);
                composerImpl3.enableReusing();
                // The modifier-derived function composes first. The content then runs in its own
                // replaceable group, with bits 22–24 of flags shifted down to bits 1–3.
                m.invoke(new ContentLambda(composer), composer, 0);
                composerImpl3.startReplaceableGroup(2058660585);
                content.invoke(composer, Integer.valueOf((flags >> 21) & 14));
                // The four ends close, in reverse order of opening, the content group, the node
                // (the true argument), and the two replaceable groups opened before the node.
                composerImpl3.end(false);
                composerImpl3.end(true);
                composerImpl3.end(false);
                composerImpl3.end(false);
                return;
            case 2:
                // flags | 1 sets bit 0, the force bit, before the flags are passed on. The same
                // conversion is used in the default branch.
                LazyUtils.ThemedContent(content, composer, ComposeUtils2.updateChangedFlags(flags | 1));
                return;
            default:
                LazyUtils.SplitLayout(content, composer, ComposeUtils2.updateChangedFlags(flags | 1));
                return;
        }
    }
}
