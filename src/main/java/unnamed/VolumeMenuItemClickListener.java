/*
 * Popup menu click handler for the remote control's volume and extra buttons. It routes the
 * clicked item id either to the buttons' listener, which must be a RemoteControlFragment, or to
 * the buttons view itself, using the channel, content and action captured when the handler was
 * built.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import kotlin.jvm.internal.Intrinsics;
import android.view.MenuItem;
import android.widget.PopupMenu;

import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteVolumeAndExtraButtons;

public final class VolumeMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final RemoteVolumeAndExtraButtons view;
    public final PlaybackStatus channel;
    public final ContentInfo content;
    public final ActionContext action;

    public VolumeMenuItemClickListener(RemoteVolumeAndExtraButtons view, PlaybackStatus channel, ContentInfo content, ActionContext action) {
        this.view = view;
        this.channel = channel;
        this.content = content;
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i = RemoteVolumeAndExtraButtons.INITIAL_STATE;
        RemoteVolumeAndExtraButtons buttons = this.view;
        // Each check fails at once if the captured view, the content or the clicked item is null.
        Intrinsics.checkNotNullParameter(buttons, "this$0");
        ContentInfo content = this.content;
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(item, "item");
        // Ids 1, 2 and 5 are forwarded unchanged as remote actions, 3 opens the language popup for
        // the channel, and 4 opens playback settings for the content and action; other ids do
        // nothing.
        switch (item.getItemId()) {
            case 1:
                ((RemoteControlFragment) buttons.getMListener()).handleRemoteAction(1);
                break;
            case 2:
                ((RemoteControlFragment) buttons.getMListener()).handleRemoteAction(2);
                break;
            case 3:
                ((RemoteControlFragment) buttons.getMListener()).showLanguagePopup(this.channel);
                break;
            case 4:
                buttons.showPlaybackSettings(content, this.action);
                break;
            case 5:
                ((RemoteControlFragment) buttons.getMListener()).handleRemoteAction(5);
                break;
        }
        // Returns true for every id, unhandled ones included, so the click is always reported as
        // consumed.
        return true;
    }
}
