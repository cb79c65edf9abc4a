/*
 * Replaces the handheld login's home navigation with a local broadcast whose action is
 * LIVE_TV_SCREEN_TAG, so a receiver registered in this process switches screens instead of the
 * application wireframe relaunching. URL navigation is inherited unchanged.
 */
package tv.mirada.iris.android.televisa.login.wireframe

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import tv.mirada.iris.android.televisa.application.wireframe.ApplicationWireframeHandheld
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers

class LoginWireframeAfizzionados(
    fragment: Fragment,
    assembler: ApplicationAssembler,
    applicationWireframeHandheld: ApplicationWireframeHandheld
) : LoginWireframeHandheld(fragment, assembler, applicationWireframeHandheld) {

    override fun navigateToHome() {
        LocalBroadcastManager.getInstance(Assemblers.getContext()).sendBroadcast(
            Intent("LIVE_TV_SCREEN_TAG")
        )

    }

}
