/*
 * Composable lambda that builds a text field's cursor layer and then shows its selection or cursor
 * handles. It emits one layout node measured by a CursorLayoutScope built from the editor state,
 * callback, value, position mapping, density and flags. It then reads the state's handle mode to
 * decide which handles to compose. When the composer reports it may skip, none of this runs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextFieldCursorLayer extends LambdaBase implements te3 {
    public final TextSelectionController selectionManager;
    public final TextEditorState state;
    public final boolean enabled;
    public final boolean readOnly;
    public final Callback1 callback;
    public final EditValue value;
    public final PositionMapping positionMapping;
    public final TransitionContext density;
    public final int flags;

    public TextFieldCursorLayer(TextSelectionController selectionManager, TextEditorState state, boolean enabled, boolean readOnly, Callback1 callback, EditValue value, PositionMapping positionMapping, TransitionContext density, int flags) {
        super(2);
        this.selectionManager = selectionManager;
        this.state = state;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.callback = callback;
        this.value = value;
        this.positionMapping = positionMapping;
        this.density = density;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        z71 composer = (z71) p1;
        q81 skippingComposer;
        // nothing changed and the composer may skip this group
        if ((((Number) p2).intValue() & 11) == 2 && (skippingComposer = (q81) composer).D()) {
            skippingComposer.Y();
        } else {
            // A new measure policy is built on every run from the current fields and set on the
            // node below.
            CursorLayoutScope cursorLayoutScopeImpl = new CursorLayoutScope(this.state, this.callback, this.value, this.positionMapping, this.density, this.flags);
            q81 composerImpl = (q81) composer;
            composerImpl.d0(-1323940314);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            int i = composerImpl.N;
            LocalValueMap localValues = composerImpl.p();
            ComposeFlags.Companion.getClass();
            LayoutNodeFactory nodeFactory = Constants.nodeAccessor;
            LayoutFunction b = androidx.compose.ui.layout.a.n(modifier);
            // Layout nodes need a NodeApplier; otherwise invalidApplier is called, and if it
            // returns, throw null raises a NullPointerException.
            if (!(composerImpl.a instanceof NodeApplier)) {
                ComposeUtils2.invalidApplier();
                throw null;
            }
            composerImpl.g0();
            if (composerImpl.M) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.r0();
            }
            // The measure policy and the local values are stored on the node under their keys from
            // Constants.
            ViewUtils2.setValue(composer, cursorLayoutScopeImpl, Constants.measurePolicyKey);
            ViewUtils2.setValue(composer, localValues, Constants.localMapKey);
            SetFunction setFunction = Constants.compositeKeyHashKey;
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.G(), i)) {
                EnumUtils.updateKeyHash(i, composerImpl, i, setFunction);
            }
            b.invoke(new ContentLambda(composer), composer, 0);
            composerImpl.d0(2058660585);
            composerImpl.v(false);
            composerImpl.v(true);
            composerImpl.v(false);
            TextEditorState textState = this.state;
            HandleMode handleMode = textState.getHandleMode();
            HandleMode selectionMode = HandleMode.Selection;
            boolean enabled = this.enabled;
            boolean showSelection;
            // Selection handles need Selection mode, an attached layout and enabled set. For
            // example, Selection mode with an attached layout but enabled false gives false, so
            // the handles are hidden.
            if (handleMode != selectionMode) {
                showSelection = false;
            } else {
                LayoutBounds layoutBounds = textState.layoutBounds;
                showSelection = (layoutBounds == null || !layoutBounds.isAttached() || !enabled) ? false : true;
            }
            // showSelectionHandles runs on every pass and uses showSelection to decide visibility,
            // while the cursor handle is composed only when its conditions hold.
            SelectionHandles.showSelectionHandles(this.selectionManager, showSelection, composer, 8);
            // The cursor handle needs Cursor mode, an editable field (readOnly false) and enabled
            // set.
            if (textState.getHandleMode() == HandleMode.Cursor && !this.readOnly && enabled) {
                SelectionHandles.showCursorHandle(this.selectionManager, composer, 8);
            }
        }
        return fn9.a;
    }
}
