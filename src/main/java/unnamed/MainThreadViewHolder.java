/*
 * Abstract RecyclerView view holder that keeps its item view and a Handler bound to the main
 * looper. Messages posted to that Handler run on the main thread, whichever thread created the
 * holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class MainThreadViewHolder extends androidx.recyclerview.widget.h {
    public final Handler mainHandler;
    public final View view;

    public MainThreadViewHolder(View view) {
        super(view);
        this.view = view;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
