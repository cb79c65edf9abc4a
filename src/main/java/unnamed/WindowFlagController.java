package unnamed;

import android.view.Window;

public final class WindowFlagController extends SystemBarsController {
    @Override
    public final void setKeepScreenOn(boolean z) {
        Window window = this.window;
        if (z) {
            // Replaces the translucent navigation flag by drawn system bar backgrounds.
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(16);
            return;
        }
        // Turning off clears only system UI flag 16. The window flags set above remain.
        unsetSystemUiFlag(16);
    }
}
