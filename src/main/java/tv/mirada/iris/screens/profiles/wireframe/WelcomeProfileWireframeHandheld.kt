/*
 * Implements the welcome-profile wireframe with a null assembler. Going back sends an in-process
 * broadcast that asks for profile selection. Going home only turns off profile switching through
 * the global profile assembler.
 */
package tv.mirada.iris.screens.profiles.wireframe

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.wireframes.BaseWireframe
import tv.mirada.iris.presenters.profiles.WelcomeProfileContract

class WelcomeProfileWireframeHandheld protected constructor() : BaseWireframe(null), WelcomeProfileContract.Wireframe {

    override fun navigateBack() {
        // The broadcast goes through the application context from Assemblers, so only receivers
        // registered locally in this process get it.
        val mLocalBroadcastManager = LocalBroadcastManager.getInstance(Assemblers.getContext())
        val intent = Intent("SELECT_PROFILE_TAG").apply {
            putExtra("ADD_TO_BACKSTACK", false)
            // The null value is still stored under the key, so receivers find the key present with
            // no value.
            putExtra("NOTIFICATION_ID", null as String?)
        }
        mLocalBroadcastManager.sendBroadcast(intent)
    }

    override fun navigateHome() {
        Assemblers.getProfileAssembler().setProfileSwitching(false)
    }
}
