/*
 * Shows the parental ratings from the configured provider as a radio list, checks the current one,
 * and saves the chosen rating either to the active profile or to the view model as
 * ChangeParentalLevel, depending on whether profiles are enabled. onCreateView builds the buttons,
 * creates the use cases, dispatches StartView and registers with "ProfileService". onDestroy
 * unregisters it. A profileService100 notification reloads the profile list and re-checks the
 * button matching the PROFILE_ID profile. onViewCreated can add a breadcrumb whose last segment is
 * coloured.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.profiles.view.ProfileDetailViewModelFactory
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.utils.isBreadcrumbEnabled

class SettingFragmentLoggedParentalBlockedByAge: Fragment(), RadioGroup.OnCheckedChangeListener, SettingsSubFragment, ServiceNotificationListener {

    /**
     * Receives StartView when the view is built and ChangeParentalLevel when profiles are
     * disabled.
     */
    private val viewModel: IrisViewModel<ProfileDetailAction, ProfileDetailViewState> by viewModels { ProfileDetailViewModelFactory() }

    /**
     * Filled in onCreateView; each child RadioButton carries its ParentalRating as tag and its
     * list index as id.
     */
    private var ratingsGroup: RadioGroup? = null
    /**
     * onNotification dereferences this with !!, so the PROFILE_ID argument must be present
     * whenever a profile notification arrives.
     */
    private var profileId : String? = null

    private var updateProfileUseCase: UpdateProfileUseCase? = null
    private var activeProfileUseCase : ActiveProfileUseCase? = null

    companion object {
        private const val NO_RATING = 0
    }

    /**
     * Ignores every notification type except profileService100, and does nothing while the
     * fragment has no activity.
     */
    override fun onNotification(serviceName: String, type: String) {
        when (type) {
            NotificationTypes.Profiles.profileService100 -> {
                activity?.let {
                    lifecycleScope.launch {
                        val profileId = profileId!!
                        val getProfileListUseCase = UseCaseAssembler.createGetProfileListUseCase()
                        val profileList = getProfileListUseCase.getProfileList()
                        // If no profile has this id, or its rating is null, the selection stays as
                        // it was.
                        val updatedProfile = profileList?.profiles?.firstOrNull { it.id == profileId }
                        updatedProfile?.parentalRating?.let { parentalRatingId ->
                            val ratingsGroup = ratingsGroup!!
                            for (i in 0 until ratingsGroup.childCount) {
                                val radioButton = ratingsGroup.getChildAt(i)
                                if (radioButton is RadioButton) {
                                    val tag = radioButton.tag as ParentalRating
                                    // The stored int is a rating ordinal: a profile rating of 2
                                    // checks the button whose ParentalRating has ordinal 2.
                                    if (parentalRatingId == tag.ordinal) {
                                        radioButton.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        WeakReference(settingsFragment)
    }

    /**
     * checkedId is the list index assigned in onCreateView. Buttons without a ParentalRating tag
     * are ignored.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
        val tag = selectedRadioButton?.tag
        if (selectedRadioButton != null && tag is ParentalRating) {
            lifecycleScope.launch {
                val rating = selectedRadioButton.tag as ParentalRating
                val isProfileEditingAvailable = Assemblers.profilesPreferences.isProfilesEnabled()
                // The ordinal is the same int that onCreateView and onNotification read back from
                // the profile.
                val ageRestriction = rating.ordinal
                if (isProfileEditingAvailable) {
                    // With no active profile this is null, and nothing is saved.
                    val profile = activeProfileUseCase?.getActiveProfile()?.copy(parentalRating = ageRestriction)
                    lifecycleScope.launch {
                        profile?.let { updateProfileUseCase?.updateProfile(it) }
                    }
                } else {
                    NO_RATING
                    viewModel.dispatch(ProfileDetailAction.ChangeParentalLevel(ageRestriction))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.preference_parental_blocked_by_age, container, false) as ViewGroup

        ratingsGroup = view.findViewById(R.id.radio_group)
        ratingsGroup?.setOnCheckedChangeListener(this)

        updateProfileUseCase = UseCaseAssembler.createUpdateProfileUseCase()

        activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase()
        // Used only by onNotification. StartView reads the argument again itself.
        profileId = arguments?.getString("PROFILE_ID")

        // get user rating from the active profile or from the arguments, depending on whether profile editing is enabled
        val userRating = if (Assemblers.profilesPreferences.isProfilesEnabled()) {
            // Read synchronously while the view is being built.
            activeProfileUseCase?.getActiveProfile()?.parentalRating
        } else {
            arguments?.getInt("rating")
        }

        val ratingList = AppConfig.parentalRatingsProvider.getParentalRatingList()

        // A null userRating, or a null lookup result, falls back to defaultRating.
        val currentRating = userRating?.let {
            ratingList.getRatingByOrdinal(it)
        } ?: ratingList.defaultRating

        val ratings = ratingList.ratings

        // Each button is inflated without attaching, so that its tag, text and id are set before
        // addView. For the third rating, the id is 2.
        for (i in ratings.indices) {
            val rButton = inflater.inflate(R.layout.custom_radio_btn, ratingsGroup, false)
                .findViewById<RadioButton>(R.id.radio_button_es)!!.apply {
                text = getString(R.string.GENERIC_PARENTAL_DISPLAY_FORMAT, ratings[i].id, ratings[i].label)
                tag = ratings[i] // Assign the object to the tag
                if (ratings[i] == currentRating) {
                    // The listener was set before this loop, so adding the pre-checked button lets
                    // the group report it to onCheckedChanged.
                    toggle()
                }
                id = i
            }
            ratingsGroup?.addView(rButton)
        }

        viewModel.dispatch(ProfileDetailAction.StartView(arguments?.getString("PROFILE_ID"), false))

        // onDestroy unregisters this fragment through a newly created use case with the same
        // service name.
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").register(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService").unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds "profiles title > profile name > page title". A missing profileName leaves that
        // segment empty.
        if (isBreadcrumbEnabled()) {
            val textColor = ContextCompat.getColor(requireContext(), R.color.focus) // Get the color from your resources
            val spannableStringBuilder = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(arguments?.getString("profileName") ?: "")
                .append("   >   ")

            // The length is taken before the page title is appended, so the colour span covers
            // only that last segment.
            val highlightStart = spannableStringBuilder.length
            spannableStringBuilder.append(getString(R.string.pref_logged_account_parental_blocked_by_age))
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(textColor),
                highlightStart,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // If the layout has no profilesPath view, the breadcrumb is built but never shown.
            view.findViewById<TextView>(R.id.profilesPath)?.apply {
                text = spannableStringBuilder
                visibility = View.VISIBLE
            }
        }
    }
}
