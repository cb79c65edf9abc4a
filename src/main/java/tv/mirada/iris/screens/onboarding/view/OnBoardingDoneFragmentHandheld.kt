/*
 * Final onboarding screen that shows the new profile's name and avatar and lets the user close the
 * flow. onCreate reads both values from the fragment arguments and takes the host activity as a
 * DrawerInterface. onViewCreated then fills the views from those fields and closes the drawer.
 */
package tv.mirada.iris.screens.onboarding.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingDoneBinding
import tv.mirada.iris.uiframework.core.image.CoilRequestManager
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.viewBinding

class OnBoardingDoneFragmentHandheld : Fragment(R.layout.profile_onboarding_done) {
    private val binding: ProfileOnboardingDoneBinding by viewBinding(ProfileOnboardingDoneBinding::bind)
    private var drawerInterface: DrawerInterface? = null
    /**
     * Both fields are set only when arguments exist, and onViewCreated reads them, so this
     * fragment has to be created with arguments.
     */
    private lateinit var profileName: String
    private lateinit var profileAvatarURL: URLImageLocator

    companion object {
        /**
         * These are the argument keys for the name and the serialized avatar locator.
         */
        private const val PROFILE_NAME = "PROFILE_NAME"
        private const val PROFILE_AVATAR_URL = "PROFILE_AVATAR_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // A missing name becomes an empty string, but a missing avatar makes the cast below
            // throw.
            profileName = getString(PROFILE_NAME) ?: ""
            profileAvatarURL = getSerializable(PROFILE_AVATAR_URL) as URLImageLocator
        }

        // The host activity must implement DrawerInterface, or this cast throws.
        drawerInterface = activity as DrawerInterface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.startButton.setOnClickListener { button ->
            (button.context as? Activity)?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        binding.profileName.text = profileName
        CoilRequestManager(
            requireActivity(),
            ImageDownloader.imageSizes,
            ImageDownloader.requestMapperInterceptor
        ).apply {
            locator = profileAvatarURL
            // The default profile icon is used both while loading and as the fallback.
            placeholderResId = R.drawable.icon_generic_default_profile
            fallbackResId = R.drawable.icon_generic_default_profile
        }.display(binding.profileAvatar)

        // Closes the host's drawer each time this view is created.
        drawerInterface?.close()
    }
}
