package unnamed

import android.view.View
import com.talletia.iptvclient.android.idmnc.R

/**
 * Suspends until the composition is disposed; the finally block also runs on cancellation.
 */
private suspend fun disposeViewComposition(view: View, composition: re7) {
    try {
        ns.K(composition.q) {
            awaitDispose()
        }
    } finally {
        // Only clear the tag if it still points at this composition
        if (p6a.b(view) === composition) {
            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
        }
    }
}
