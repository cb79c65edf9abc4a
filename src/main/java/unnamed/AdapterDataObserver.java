/*
 * Relays data-set notifications to one of two owners chosen by kind. Kind 0 drives a PopupDialog:
 * on a change it refreshes the dialog only once the dialog reports ready, and on invalidation it
 * dismisses it. Any other kind drives a CursorListAdapter: it records whether the adapter's data
 * is valid and then forwards the matching notification.
 */
package unnamed;

import android.database.DataSetObserver;

public final class AdapterDataObserver extends DataSetObserver {
    public final int kind;
    public final Object owner;

    public AdapterDataObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                PopupDialog popupDialog = (PopupDialog) this.owner;
                if (popupDialog.isReady()) {
                    popupDialog.refresh();
                }
                return;
            default:
                CursorListAdapter adapter = (CursorListAdapter) this.owner;
                // The validity flag is updated before the notification, so it already holds the
                // new state when the adapter's listeners are called.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                ((PopupDialog) this.owner).dismiss();
                return;
            default:
                CursorListAdapter adapter = (CursorListAdapter) this.owner;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
        }
    }
}
