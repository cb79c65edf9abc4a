/*
 * Suspend function object that fills the profile block of a RemoteFragment. It makes the block
 * visible, loads the profile avatar into the image view through a request manager with a default
 * drawable as fallback, and sets the name text.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

import android.view.View

import com.talletia.iptvclient.android.idmnc.R

import kotlinx.coroutines.CoroutineScope

import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.uiframework.core.image.CoilRequestManager
import tv.mirada.iris.uiframework.core.image.ImageDownloader

/**
 * Show profile image and name
 */
internal class RemoteFragmentLoadProfileClosure(
    val fragment: RemoteFragment,
    val profile: Profile,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads and writes fragment.binding views, so it must run while the fragment's binding exists
     * and on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.remoteProfile.visibility = View.VISIBLE

        // Default image
        var requestManager: CoilRequestManager = ImageDownloader.createRequestManager(fragment.context)

        requestManager.apply {
            // Null when the profile has no avatar.
            locator = profile.avatar?.imageLocator
            fallbackResId = R.drawable.icon_generic_default_profile
            display(fragment.binding.profileAvatar)
        }

        // Name
        fragment.binding.profileName.text = profile.name
    }
}
