package unnamed;

import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment;

/**
 * The frame screen that hosts a live TV fragment, as the live TV fragment sees it: the frame hides
 * its navigation while the player is full screen and shows it again afterwards.
 */
public final class HostHolder {
    public final MainFrameScreenFragment fragment;
    public final MainFrameScreenFragment host;

    public HostHolder(MainFrameScreenFragment frame) {
        this.fragment = frame;
        this.host = frame;
    }
}
