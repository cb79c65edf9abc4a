package unnamed;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * The activity that owns the Cast session; screens hand it their route button to set up.
 */
public interface CastHost {
    void setupCastButton(MediaRouteButton mediaRouteButton);
}
