/*
 * Draws a vector tree that a composition builds, as a painter. renderContent names the root group
 * of the shared PainterState, stores the viewport width and height there, and creates or reuses a
 * Composition whose node applier writes into that root group. It also registers a restart block so
 * a recomposition reruns it with the same arguments. onDraw then draws that same state with the
 * stored alpha and colour filter, mirroring when requested, and clears the dirty flag. The size,
 * rtl and dirty values are snapshot states, so reads of them during composition or drawing are
 * tracked.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composition;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.graphics.vector.VectorGroup;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedVectorPainter extends PainterBase {
    public Composition composition;
    public ColorFilter2 colorFilter;
    public final ParcelableSnapshotMutableState size;
    public final ParcelableSnapshotMutableState rtl;
    public final PainterState painter;
    public final ParcelableSnapshotMutableState dirty;
    public float alpha;

    public AnimatedVectorPainter() {
        long initialSize = SizeValue.DEFAULT;
        this.size = RequestBuilder2.stateOf(new SizeValue(initialSize));
        this.rtl = RequestBuilder2.stateOf(Boolean.FALSE);
        PainterState painterState = new PainterState();
        // PainterState calls this callback each time renderContent changes the width or the
        // height.
        painterState.invalidateCallback = new EventCallback(this, 14);
        this.painter = painterState;
        // Starts true and is switched off by the first onDraw.
        this.dirty = RequestBuilder2.stateOf(Boolean.TRUE);
        this.alpha = 1.0f;
    }

    @Override // unnamed.PainterBase
    public final boolean applyAlpha(float alpha) {
        this.alpha = alpha;
        return true;
    }

    @Override // unnamed.PainterBase
    public final boolean applyColorFilter(ColorFilter2 colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override // unnamed.PainterBase
    public final long getIntrinsicSize() {
        // The intrinsic size is the packed long held by the SizeValue in the size state.
        return ((SizeValue) this.size.getValue()).packedValue;
    }

    @Override // unnamed.PainterBase
    public final void onDraw(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        PainterState painterState = this.painter;
        ColorFilter2 colorFilter2 = this.colorFilter;
        // An explicit filter from applyColorFilter takes priority; otherwise the state's tint
        // filter is used, which may itself be null.
        if (colorFilter2 == null) {
            colorFilter2 = (ColorFilter2) painterState.tintFilter.getValue();
        }
        // Mirroring needs both the rtl flag and a right-to-left layout; either one alone draws
        // normally.
        if (((Boolean) this.rtl.getValue()).booleanValue() && drawScope.getLayoutDirection() == LayoutDirection.Rtl) {
            long pivot = drawScope.e0();
            dq0 drawContext = drawScope.V();
            // The value read here is written back after the draw, and the canvas calls before and
            // after painterState.draw bracket it, so drawing after this painter sees the original
            // state.
            long savedSize = drawContext.b();
            drawContext.a().g();
            drawContext.a.c(pivot);
            painterState.draw(drawScope, this.alpha, colorFilter2);
            drawContext.a().p();
            drawContext.c(savedSize);
        } else {
            painterState.draw(drawScope, this.alpha, colorFilter2);
        }
        ParcelableSnapshotMutableState parcelableSnapshotMutableState = this.dirty;
        // Writing only when the flag is still true avoids a snapshot state write on every frame.
        if (((Boolean) parcelableSnapshotMutableState.getValue()).booleanValue()) {
            parcelableSnapshotMutableState.setValue(Boolean.FALSE);
        }
    }

    public final void renderContent(String name, float width, float height, ComposableContent2 content, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.e0(1264894527);
        PainterState painterState = this.painter;
        painterState.getClass();
        VectorGroup vectorGroup = painterState.root;
        vectorGroup.getClass();
        vectorGroup.name = name;
        vectorGroup.invalidate();
        // Float equality: a NaN width never equals itself, so it would trigger the invalidation on
        // every call.
        boolean z = painterState.width == width;
        if (!z) {
            painterState.width = width;
            painterState.invalidated = true;
            painterState.invalidateCallback.invoke();
        }
        if (!(painterState.height == height)) {
            painterState.height = height;
            painterState.invalidated = true;
            painterState.invalidateCallback.invoke();
        }
        CompositionParent compositionParent = ComposeUtils2.rememberContext(composerImpl);
        Composition composition = this.composition;
        // A composition is created on the first call, or when the existing one's i() returns true;
        // otherwise the earlier one is reused.
        if (composition == null || composition.i()) {
            composition = ComposeUtils.createComposition(new VectorNodeApplier(vectorGroup), compositionParent);
        }
        this.composition = composition;
        // The content is set again on every call, so a changed content lambda takes effect at
        // once.
        composition.j(z64.t(-1916507005, new SwitchLambda(content, this, 7), true));
        ExtendedWriter.rememberEffect(composition, new DispatchFunction(composition, 0), composerImpl);
        // The restart block captures the same name, width, height, content and flags, so
        // recomposition reruns this method unchanged.
        RestartScope restartScope = composerImpl.x();
        if (restartScope != null) {
            restartScope.updateBlock = new ParameterizedComposable(this, name, width, height, content, i);
        }
    }
}
