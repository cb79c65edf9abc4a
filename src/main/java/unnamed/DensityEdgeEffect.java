/*
 * An EdgeEffect that records the display density when it is built. It zeroes its pullOffset before
 * each pull, absorb or release is handed to the platform effect, so a stale offset is cleared at
 * every such event.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.EdgeEffect;

public final class DensityEdgeEffect extends EdgeEffect {
    public final float density;
    public float pullOffset;

    public DensityEdgeEffect(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Density comes from ComposeHelpers' density info for this context and is multiplied by
        // 1.0, which keeps the raw value as a float.
        this.density = 1.0f * ((float) ComposeHelpers.getDensityInfo(context).density);
    }

    @Override // android.widget.EdgeEffect
    public final void onAbsorb(int i) {
        this.pullOffset = 0.0f;
        super.onAbsorb(i);
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float f) {
        this.pullOffset = 0.0f;
        super.onPull(f);
    }

    @Override // android.widget.EdgeEffect
    public final void onPull(float deltaDistance, float displacement) {
        this.pullOffset = 0.0f;
        super.onPull(deltaDistance, displacement);
    }

    @Override // android.widget.EdgeEffect
    public final void onRelease() {
        this.pullOffset = 0.0f;
        super.onRelease();
    }
}
