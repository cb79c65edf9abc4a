/*
 * Forwards every activity result to the host's handleResult, passing the request code, the intent
 * and a null third argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

public final class ActivityResultForwarder implements ActivityResultListener {
    public final AppGlobals host;

    public ActivityResultForwarder(AppGlobals host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(int requestCode, Intent intent) {
        AppGlobals host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.handleResult(requestCode, intent, null);
    }
}
