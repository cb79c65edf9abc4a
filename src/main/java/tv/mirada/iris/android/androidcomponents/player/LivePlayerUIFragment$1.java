/*
 * Lifecycle observer holding the fragment, the work and the showAsPending flag captured when
 * postWhenReady had to defer.
 */
package tv.mirada.iris.android.androidcomponents.player;

import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;

/* Re-runs postWhenReady once the fragment has been resumed. */
class LivePlayerUIFragment$1 implements DefaultLifecycleObserver {
    public final LivePlayerUIFragment fragment;
    public final Runnable runnable;
    public final boolean showAsPending;

    public LivePlayerUIFragment$1(LivePlayerUIFragment fragment, Runnable runnable, boolean showAsPending) {
        this.fragment = fragment;
        this.runnable = runnable;
        this.showAsPending = showAsPending;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LivePlayerUIFragment fragment = this.fragment;
        // Unregistering before the retry makes each observer fire at most once; a further deferral
        // adds a new observer.
        fragment.getLifecycle().removeObserver(this);
        fragment.postWhenReady(this.runnable, this.showAsPending);
    }
}
