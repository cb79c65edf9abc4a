/*
 * Wraps an adapter view's existing item-click listener: each click first goes to that earlier
 * listener, then, with the stored descriptor, to a shared click helper. The view and the adapter
 * view are held only through weak references, so this listener doesn't keep them alive; once
 * either is collected, clicks reach only the earlier listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

public final class WeakItemClickListener implements AdapterView.OnItemClickListener {
    public final boolean attached;
    public final ContentDescriptor descriptor;
    public final AdapterView.OnItemClickListener originalListener;
    public final WeakReference parentRef;
    public final WeakReference viewRef;

    public WeakItemClickListener(ContentDescriptor contentDescriptor, View view, AdapterView adapterView) {
        this.descriptor = contentDescriptor;
        this.parentRef = new WeakReference(adapterView);
        this.viewRef = new WeakReference(view);
        // Captured once at construction, so a listener set on the adapter view later isn't seen
        // here; null means there was none.
        this.originalListener = adapterView.getOnItemClickListener();
        this.attached = true;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(view, "view");
        AdapterView.OnItemClickListener onItemClickListener = this.originalListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapterView, view, i, j);
        }
        // Both weak references are read once per click, and the helper runs only when neither has
        // been cleared.
        View view2 = (View) this.viewRef.get();
        AdapterView adapterView2 = (AdapterView) this.parentRef.get();
        if (view2 != null && adapterView2 != null) {
            ItemClickHelper.handleClick(this.descriptor, view2, adapterView2);
        }
    }
}
