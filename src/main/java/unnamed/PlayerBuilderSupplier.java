/*
 * Supplies the result of one of two static ExoPlayer.Builder methods applied to the stored
 * LoadControl. kind 0 calls u and any other value calls f. Each get() calls the method again, and
 * nothing is cached.
 */
package unnamed;

import androidx.core.util.Supplier;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;

public final class PlayerBuilderSupplier implements Supplier {

    public final int kind;
    public final LoadControl loadControl;

    public PlayerBuilderSupplier(LoadControl loadControl, int kind) {
        this.kind = kind;
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        LoadControl loadControl = this.loadControl;
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.u(loadControl);
            default:
                return ExoPlayer.Builder.f(loadControl);
        }
    }
}
