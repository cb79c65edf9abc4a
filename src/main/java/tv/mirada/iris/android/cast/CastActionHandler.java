/*
 * Adapts two stored values to two callbacks: getResult casts them to an ExpandedControlsActivity
 * and a ContentItem3 to fetch binge content, and run casts both to String for the route-button
 * handler.
 */
package tv.mirada.iris.android.cast;

import tv.mirada.iris.android.androidinterface.comms.Result;

import androidx.mediarouter.app.MediaRouteButton;

import java.io.Serializable;

import unnamed.ContentItem3;
import unnamed.ResultListener;

public final class CastActionHandler implements CastReceiverProxy.MediaRouteButtonAction, ResultListener {
    public final Object firstArg;
    public final Serializable secondArg;

    public CastActionHandler(Object obj, Serializable serializable) {
        this.firstArg = obj;
        this.secondArg = serializable;
    }

    @Override
    public final Result getResult() {
        // Values of the wrong runtime type for this path make the casts throw ClassCastException.
        return ExpandedControlsActivity.fetchBingeContent((ExpandedControlsActivity) this.firstArg, (ContentItem3) this.secondArg);
    }

    @Override
    public final void run(MediaRouteButton mediaRouteButton) {
        CastReceiverProxy.handleRouteButton((String) this.firstArg, (String) this.secondArg, mediaRouteButton);
    }
}
