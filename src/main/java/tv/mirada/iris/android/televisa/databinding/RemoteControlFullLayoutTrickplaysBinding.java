/*
 * Holds a trick-play row's root ConstraintLayout and its rewind, play-pause and fast-forward
 * images. There is no bind or inflate: callers pass views they already have, and the constructor
 * checks none of them for null.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RemoteControlFullLayoutTrickplaysBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView rewindImage;
    public final ImageView playPauseImage;
    public final ImageView fastForwardImage;

    public RemoteControlFullLayoutTrickplaysBinding(ConstraintLayout rootLayout, ImageView rewindImage, ImageView playPauseImage, ImageView fastForwardImage) {
        this.rootLayout = rootLayout;
        this.rewindImage = rewindImage;
        this.playPauseImage = playPauseImage;
        this.fastForwardImage = fastForwardImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
