/*
 * Scroll target that forwards scrolling and the in-progress state to a delegate. It answers
 * canScrollForward and canScrollBackward from its own derived states, built over the given
 * ScrollConfig.
 */
package unnamed;

import tv.mirada.iris.android.androidcomponents.common.Resumable;
import androidx.compose.foundation.gestures.ScrollConfig;

public final class LazyScrollState implements ScrollTarget {
    public final ScrollTarget delegate;
    public final DerivedStateImpl canScrollForward;
    public final DerivedStateImpl canScrollBackward;

    public LazyScrollState(ScrollTarget delegate, ScrollConfig state) {
        this.delegate = delegate;
        // Flag 1 builds the forward predicate and flag 0 the backward one, both over the same
        // state.
        this.canScrollForward = RequestBuilder2.derivedStateOf(new ScrollPredicate(state, 1));
        this.canScrollBackward = RequestBuilder2.derivedStateOf(new ScrollPredicate(state, 0));
    }

    @Override
    public final Object scroll(ScrollPriority scrollPriority, Callback2 block, Resumable continuation) {
        return this.delegate.scroll(scrollPriority, block, continuation);
    }

    @Override
    public final boolean isScrollInProgress() {
        return this.delegate.isScrollInProgress();
    }

    @Override
    public final boolean canScrollBackward() {
        // The derived value is boxed, so a null would fail on unboxing.
        return (Boolean) this.canScrollBackward.getValue();
    }

    @Override
    public final boolean canScrollForward() {
        return (Boolean) this.canScrollForward.getValue();
    }

    /**
     * Deltas go straight to the delegate, and the derived states are not consulted here.
     */
    @Override
    public final float dispatchRawDelta(float delta) {
        return this.delegate.dispatchRawDelta(delta);
    }
}
