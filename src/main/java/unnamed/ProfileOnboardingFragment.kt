/*
 * Shows the screen that ends profile onboarding: onCreate reads the profile name and avatar
 * locator from the arguments, and onViewCreated puts them into the bound views. The avatar loads
 * with a generic profile icon as both placeholder and error image, and the navigation drawer stays
 * locked closed. A screen-open analytics event is tracked on each resume that follows a pause,
 * because onPause clears the stored event.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileOnboardingDoneBinding
import tv.mirada.iris.uiframework.utils.viewBinding

class ProfileOnboardingFragment : Fragment( R.layout.profile_onboarding_done) {

    private val binding: ProfileOnboardingDoneBinding by viewBinding {
        ProfileOnboardingDoneBinding.bind(it)
    }

    private var drawerInterface: DrawerInterface? = null

    private lateinit var profileName: String

    private lateinit var profileAvatarURL: URLImageLocator

    private var analyticsEvent: ScreenOpenEvent? = null

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            profileName = getString("PROFILE_NAME") ?: ""
            // A missing avatar argument makes this cast throw. Null arguments skip the block and
            // leave the lateinit fields unset, so onViewCreated would then fail.
            profileAvatarURL = getSerializable("PROFILE_AVATAR_URL") as URLImageLocator
        }
        // The hosting activity must implement DrawerInterface, or this cast throws.
        drawerInterface = activity as DrawerInterface
    }

    override fun onPause() {
        super.onPause()
        analyticsEvent = null
    }

    override fun onResume() {
        super.onResume()
        // Because onPause clears the event, each return to this screen, such as coming back from
        // the background, tracks a new event.
        if (analyticsEvent == null) {
            analyticsEvent = ScreenOpenEvent("OnBoardingDone", "OnBoardingDone").also { event ->
                AnalyticsHub.getInstance().track(event)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            doneButton.setOnClickListener(SimpleClickListener(1))
            // The label is needed because the binding has its own profileName view, which would
            // otherwise shadow the field.
            profileName.text = this@ProfileOnboardingFragment.profileName
            ImageRequest(
                activity, AppHelpers.store, AppHelpers.handler
            ).apply {
                locator = this@ProfileOnboardingFragment.profileAvatarURL
                placeholderResId = R.drawable.icon_generic_default_profile
                errorResId = R.drawable.icon_generic_default_profile
            }.into(this.profileAvatar)
        }
        // Keep the navigation drawer closed while this screen is shown.
        drawerInterface?.apply {
            (this as ApplicationActivity).drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
    }
}
