package tv.mirada.iris.screens.mydownloads

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.lang.ref.WeakReference

import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation
import tv.mirada.iris.screens.operatorpackage.OperatorPackageFragment

/**
 * Navigation for the downloads screen. Every action does nothing once the fragment has been
 * collected.
 */
class MyDownloadsWireframe(fragment: Fragment) : MyDownloadsContract.Wireframe {

    // hold the fragment wrapped in a weak reference so that it is not leaked
    private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)

    /**
     * The subscription screen opens through a local broadcast rather than a fragment transaction,
     * so only receivers in this process see it. requireContext throws if the fragment is no longer
     * attached.
     */
    override fun navigateToSubscription(operatorPackage: OperatorPackage?) {
        fragmentRef.get()?.let { fragment ->
            // create the intent and try and send it
            LocalBroadcastManager.getInstance(fragment.requireContext())
                .sendBroadcast(OperatorPackageFragment.createIntent(operatorPackage ?: return))
        }
    }

    /**
     * A new PlayerHelper is built for each call and tied to the fragment, with no extra listener
     * and no extra play options.
     */
    override fun navigateToPlayer(contentDelivery: ContentDelivery, contentId: String) {
        // get a reference to the fragment instance
        fragmentRef.get()?.let { fragment ->
            // Create the PlayerHelper with the required implementation and try and play the content.
            PlayerHelper(
                fragment,
                PlayerHelperListenerImplementation(),
                null
            ).playVod(contentDelivery, contentId, null)
        }
    }
}
