package tv.mirada.iris.android.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import unnamed.CastPlayerState;

/**
 * Bound to the mini controller's rewind view: on every media status update of the receiver it
 * hands the receiver's player state to the mini controller, which passes it on and shows or hides
 * the rewind button.
 */
public class MyCustomUIController extends UIController {

    private final MyMiniControllerFragment fragment;

    public MyCustomUIController(final MyMiniControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaStatusUpdated() {
        final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // Without a session there is no receiver status to pass on.
        if (remoteMediaClient == null) {
            return;
        }
        fragment.setCastPlayerStatus(new CastPlayerState(remoteMediaClient.getPlayerState()));
    }
}
