/*
 * Pauses and resumes adapter refreshes around scrolling. When scrolling comes to rest, it
 * schedules a refresh of the fragment's recycler view, and when the user starts dragging, it
 * cancels any pending refresh; other scroll states do nothing.
 */
package tv.mirada.iris.android.televisa.pvr.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tv.mirada.iris.screens.elements.cell.CellAdapter;

class MyContentRecordingsFragmentClosure2 extends RecyclerView.OnScrollListener {
    public final MyContentRecordingsFragment fragment;

    public MyContentRecordingsFragmentClosure2(MyContentRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        CellAdapter adapter = this.fragment.adapter;
        switch (newState)
        {
            case RecyclerView.SCROLL_STATE_IDLE :
                // Both the adapter and the recycler view are read from the fragment on each event
                // and may be null, in which case the event is ignored.
                if (adapter != null && this.fragment.recyclerView != null) {
                    adapter.scheduleRefresh(this.fragment.recyclerView);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING :
                if (adapter != null) {
                    adapter.cancelRefresh();
                }
                break;
        }
    }
}
