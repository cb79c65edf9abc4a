/*
 * A two-argument callback that takes a composer and a change mask and renders one of three UI
 * pieces, chosen by kind. Kind 0 calls a stored LayoutFunction with the stored values. Kind 1
 * draws a titled text item. Any other kind builds a column holding an action button that is
 * labelled with a display name and runs a click callback. invoke unpacks its arguments, delegates
 * to render and returns the unit value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ComposableLambda extends LambdaBase implements Callback2 {
    public final int flags;
    public final int kind;
    public final Object name;
    public final Object context;
    public final Object callback;
    public final Object primary;

    /**
     * General constructor; which field types are valid depends on kind, because render casts the
     * fields differently for each kind.
     */
    public ComposableLambda(int flags, Object name, Object context, int kind, Object callback, Object primary) {
        super(2);
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.callback = callback;
        this.flags = flags;
        this.primary = primary;
    }

    /**
     * Fixes kind to 2 and stores the modifier, label, Android context and click callback in name,
     * context, callback and primary. The default branch of render reads them back in that order.
     */
    public ComposableLambda(Modifier2 modifier, int flags, String label, Context context, Callback0 onClick) {
        super(2);
        this.kind = 2;
        this.name = modifier;
        this.flags = flags;
        this.context = label;
        this.callback = context;
        this.primary = onClick;
    }

    public final void render(UiComposer composer, int changed) {
        int kind = this.kind;
        Object callback = this.callback;
        Object context = this.context;
        Object name = this.name;
        switch(kind) {

            case 0:
                // Kind 0 requires a non-null composer. It passes the stored context, callback and
                // primary values to the LayoutFunction, with the lowest bit forced into the
                // updated flags.
                Intrinsics.checkNotNullParameter(composer, "nc");
                ((LayoutFunction) name).call(this.context, this.callback, this.primary, composer, 1 | ComposeUtils2.updateFlags(this.flags));
                return;

            case 1:
                // Kind 1 casts the fields to a modifier, two strings and a click callback for
                // TextItems.titledItem, and sets the lowest flag bit before calling updateFlags.
                TextItems.titledItem((Modifier2) name, (String) context, (String) callback, (Callback0) this.primary, composer, ComposeUtils2.updateFlags(this.flags | 1));
                return;

            default:
                // Skips the whole group when nothing changed
                if ((changed & 0xb) == 2) {
                    UiComposerImpl skippingComposer = (UiComposerImpl) composer;
                    if (skippingComposer.isSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return;
                    }
                }
                Modifier2 rawModifier = (Modifier2) name;
                String displayName = (String) context;
                Context context2 = (Context) callback;
                Callback0 onClick = (Callback0) this.primary;
                UiComposerImpl currentComposer = (UiComposerImpl) composer;
                currentComposer.startReplaceableGroup(-483455358);
                LayoutPolicy column = ColumnPolicies.columnPolicy(Arrangements.VERTICAL_DEFAULT, Alignments.HORIZONTAL_DEFAULT, currentComposer);
                currentComposer.startReplaceableGroup(-1323940314);
                int groupHash = currentComposer.compoundKeyHash;
                LocalsMap locals = currentComposer.currentLocals();
                NodeFactory layoutNodeConstructor = Constants.nodeAccessor;
                LayoutFunction materializedModifier = androidx.compose.ui.layout.a.n(rawModifier);
                int combinedModifierFlags = ((this.flags & 0xe) << 3 & 0x70) << 9 & 0x1c00 | 6;
                // The composer's applier must be a ListMutator. Otherwise invalidApplier is
                // called, and if it returns, throw null raises a NullPointerException.
                if (!(currentComposer.applier instanceof ListMutator)) {
                    ComposeUtils2.invalidApplier();
                    throw null;
                }
                currentComposer.startReusableNode();
                // A node is created from nodeAccessor only while inserting; on recomposition the
                // existing node is reused.
                if (currentComposer.inserting) {
                    currentComposer.createNode(layoutNodeConstructor);
                } else {
                    currentComposer.useNode();
                }
                // The column measurement policy and the current locals are written onto the node
                // through their setters.
                ViewUtils2.update(currentComposer, column, Constants.setPolicy);
                ViewUtils2.update(currentComposer, locals, Constants.setLocals);
                SetFunction setKeyHash = Constants.setKeyHash;
                // The key hash is rewritten only on insertion, or when the remembered value
                // differs from compoundKeyHash.
                if (currentComposer.inserting || !Intrinsics.areEqual(currentComposer.rememberedValue(), groupHash)) {
                    EnumUtils.updateKeyHash(groupHash, currentComposer, groupHash, setKeyHash);
                }
                EnumUtils.applyContent(combinedModifierFlags >> 3 & 0x70, materializedModifier, new ContentLambda(currentComposer), currentComposer, 2058660585);
                // Button colors come from Palette.DEFAULT. The label slot shows displayName using
                // context2, and the action slot wraps onClick.
                ActionColors shapes = ChannelUrlParser.colors(Palette.DEFAULT, currentComposer, 30);
                ActionButton.render(ComposableLambdas.create(currentComposer, -1949664371, new LabelContent(context2, this.flags, displayName)), null,
                        ComposableLambdas.create(currentComposer, 1323278607, new ActionContent(this.flags, 0, onClick)),
                        DefaultContents.SLOT, null, shapes, currentComposer, 3462, 82);
                CommonHelpers.setFourFlags(currentComposer, false, true, false, false);
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        switch (kind) {
            default: {
                UiComposer composer = (UiComposer) composerArg;
                int changed = ((Number) changedArg).intValue();
                this.render(composer, changed);
                return UnitValue.INSTANCE;
            }
        }
    }
}
