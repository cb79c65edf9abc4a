/*
 * Opens a recording from a list of bookmarks, first asking whether to resume when a saved position
 * exists. performAction reads only the first list item. With none it opens the item plainly; with
 * bookmarks enabled and a non-zero saved time it shows a resume popup on the held fragment;
 * otherwise it opens the item at the bookmark. Opening always goes through the static
 * ItemClickHelper.openItem, using the inherited context, state and dismiss action.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.List;

public final class BookmarkAction extends BaseAction {
    public final Segment fragmentHolder;
    public final ItemClickHelper actionRouter;
    public final List items;
    public final boolean bookmarkEnabled;
    public final DeliveryListener callback;
    public final String label;
    public final Runnable onDismiss;
    public final boolean shouldRefresh;
    public final boolean isCached;

    public BookmarkAction(int i, Segment fragmentHolder, ItemClickHelper actionRouter, Recording recording,
            ActionState actionState, List items, Runnable onDismiss, Runnable runnable, AppAlertDialog alertDialog,
            boolean bookmarkEnabled, Fragment fragment, DeliveryListener callback, String label, String s,
            boolean shouldRefresh) {
        super(i, recording, actionState, runnable, alertDialog, fragment);
        this.fragmentHolder = fragmentHolder;
        this.actionRouter = actionRouter;
        this.items = items;
        this.onDismiss = onDismiss;
        this.bookmarkEnabled = bookmarkEnabled;
        this.callback = callback;
        this.label = label;
        // Never true: the constructor sets it to false whatever the arguments.
        this.isCached = false;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public final void performAction() {
        List items = this.items;
        Bookmark bookmark;
        // A null or empty list means no bookmark. Otherwise only element 0 is used, and it must be
        // a Bookmark or the cast throws.
        if (ChannelUrlParser.isNullOrEmpty(items)) {
            bookmark = null;
        } else {
            bookmark = (Bookmark) items.get(0);
        }
        ItemClickHelper actionRouter = this.actionRouter;
        if (bookmark == null) {
            // The router is only checked for null, since openItem is called statically. With no
            // router, nothing opens.
            if (actionRouter != null) {
                ItemClickHelper.openItem(this.actionContext, this.actionState, null, ViewUtils2.buildRequest(this.actionContext, this.actionState, true), this.dismissAction, this.callback, this.label, this.shouldRefresh);
            }
            return;
        }
        if (this.bookmarkEnabled) {
            Integer seconds = bookmark.getTimeSeconds();
            // Ask whether to resume only when a non-zero position was saved
            if (seconds != null && seconds.intValue() != 0) {
                // Listener modes 0 and 1 are wired to the popup's confirm and cancel buttons
                // respectively.
                ActionListener actionListener = new ActionListener(this, 0);
                ActionListener actionListener2 = new ActionListener(this, 1);
                Fragment fragment = (Fragment) this.fragmentHolder.fragment;
                // The popup needs an attached, resumed fragment. If the fragment is not ready, the
                // method still returns below, so nothing opens at all.
                if (fragment != null && fragment.getActivity() != null && ((Fragment) this.fragmentHolder.fragment).isResumed()) {
                    // The analytics timer starts only when the popup is actually shown.
                    Analytics2.getInstance().startTimer("totalTime");
                    Context activity = ((Fragment) this.fragmentHolder.fragment).getActivity();
                    AppUtils.showPopup(activity, R.string.bookmark_popup_title, null, activity.getResources().getString(R.string.bookmark_popup_label), R.string.bookmark_popup_confirmation_label, actionListener, R.string.bookmark_popup_cancel_label, actionListener2).setCanceledOnTouchOutside(true);
                }
                return;
            }
        }
        // Reached when bookmarks are disabled or the saved time is null or 0; the item then opens
        // with the bookmark passed along.
        if (actionRouter != null) {
            ItemClickHelper.openItem(this.actionContext, this.actionState, bookmark, ViewUtils2.buildRequest(this.actionContext, this.actionState, true), this.dismissAction, this.callback, this.label, this.shouldRefresh);
        }
    }
}
