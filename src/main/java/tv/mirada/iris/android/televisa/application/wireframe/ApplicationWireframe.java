/*
 * Single-method contract for launching an Intent, with a finishSelf flag passed through to
 * implementations.
 */
package tv.mirada.iris.android.televisa.application.wireframe;

import android.content.Intent;

public interface ApplicationWireframe {
    void launch(Intent intent, boolean finishSelf);
}
