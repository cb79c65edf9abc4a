/*
 * Shows a handheld screen for confirming a new profile. The name and avatar arrive as fragment
 * arguments, and the profile can optionally be marked as a minor with a parental rating. onCreate
 * reads the arguments before the view exists. onViewCreated wires the buttons and the minor
 * switch, shows the name and avatar, dispatches Start to the view model and then collects its
 * state while the view is started. RatingsDialog reports back through the two callbacks, which
 * update ratingId and the hint that the done button later reads. The drawer is closed while the
 * view exists and reopened when it is destroyed.
 */
package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogWithDefaults
import tv.mirada.iris.android.androidinterface.model.ParentalRating
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileCreateBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.presenters.profiles.SelectProfileViewState
import tv.mirada.iris.screens.profiles.view.dialogs.RatingsDialog
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.LifecycleHolder

/**
 * Create profile fragment on Handheld platforms
 */
class SelectProfileCreateFragmentHandheld : Fragment(R.layout.profile_select_profile_create), RatingsDialog.Callback  {

    /**
     * These three are assigned only inside the arguments block in onCreate, and onViewCreated
     * reads them, so they must be set by then.
     */
    private lateinit var profileName: String
    private lateinit var profileAvatarId: String
    private lateinit var profileAvatarURL: URLImageLocator
    /**
     * minorFlag mirrors the minor switch. ratingId is the position of the chosen rating in the
     * configured rating list, and it is reset to 0 when the switch is turned off.
     */
    private var minorFlag = false
    private var ratingId = 0

    /**
     * The factory lambda runs on first access to viewModel, which happens in onViewCreated, after
     * viewLifecycleOwner is available.
     */
    private val viewModel: IrisViewModel<SelectProfileAction, SelectProfileViewState> by viewModels {
        SelectProfileViewModelFactory(requireContext(), LifecycleHolder(viewLifecycleOwner.lifecycle),
            null)
    }

    private val binding by viewBinding(ProfileSelectProfileCreateBinding::bind)

    override fun onRatingSelected(selectedRating: ParentalRating) {
        // Stores the list position, not the rating itself. With ratings [A, B, C], choosing C
        // gives 2. indexOf gives -1 when the rating is absent, including when the provider or list
        // is null, because orEmpty then supplies an empty list.
        ratingId = AppConfig.parentalRatingsProvider?.getParentalRatingList()?.ratings.orEmpty().indexOf(selectedRating)
        setVisible(binding.profilesHintRating, true)
        // The hint embeds the rating's id and label, formatted through the generic parental
        // display string.
        binding.profilesHintRating.text = getString(R.string.PROFILE_SELECTION_CREATE_RATING_INFO, getString(R.string.GENERIC_PARENTAL_DISPLAY_FORMAT, selectedRating.id, selectedRating.label))
    }

    /**
     * Unchecking fires the switch listener below, which clears minorFlag, hides the hint and
     * resets ratingId, so a cancelled dialog leaves no rating behind.
     */
    override fun onRatingsCancelled() {
        binding.switchMinor.isChecked = false
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing name becomes an empty string, but a missing avatar id throws because of the !!
        // operator.
        arguments?.run {
            profileName = getString("PROFILE_NAME") ?: ""
            profileAvatarURL = getSerializable("PROFILE_AVATAR_URL") as URLImageLocator
            profileAvatarId = getString("PROFILE_AVATAR_ID")!!
        }
    }

    /**
     * Reopens the drawer that onViewCreated closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? DrawerInterface)?.open()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lifecycle = viewLifecycleOwner.lifecycle

        with(binding) {
            doneButton.setOnClickListener {
                // A minor profile sends the ordinal of the rating at ratingId. Any other profile
                // sends 0 in that place.
                when(minorFlag){
                    // ratingId indexes the configured rating list by position, so it must stay within
                    // the list's range. It is 0 until a rating is picked, which maps to the first
                    // rating.
                    true -> viewModel.dispatch(SelectProfileAction.ConfirmCreateProfile(Avatar(profileAvatarId, profileAvatarURL, true), this@SelectProfileCreateFragmentHandheld.profileName, minorFlag, AppConfig.parentalRatingsProvider!!.getParentalRatingList()!!.ratings[ratingId].ordinal))
                    else -> viewModel.dispatch(SelectProfileAction.ConfirmCreateProfile(Avatar(profileAvatarId, profileAvatarURL, true), this@SelectProfileCreateFragmentHandheld.profileName, minorFlag, 0))
                }

            }
            cancelButton.setOnClickListener { Assemblers.getNavigationManager().showProfileSelection(Bundle.EMPTY) }
            // Checking the switch opens RatingsDialog preselected with the current ratingId. The
            // choice returns through onRatingSelected or onRatingsCancelled.
            switchMinor.setOnCheckedChangeListener { compoundButton, flag ->
                minorFlag = flag
                if (minorFlag) RatingsDialog.newInstance(ratingId).show(this@SelectProfileCreateFragmentHandheld.childFragmentManager, RatingsDialog.FRAGMENT_TAG)
                else {
                    setVisible(binding.profilesHintRating, false)
                    ratingId = 0
                }
            }
            profileName.text = this@SelectProfileCreateFragmentHandheld.profileName

            // The default profile icon is used both while the avatar loads and if loading fails.
            ImageDownloader.createRequestManager(requireContext()).apply {
                    locator = profileAvatarURL
                    fallbackResId = R.drawable.icon_generic_default_profile
                    placeholderResId = R.drawable.icon_generic_default_profile
            }.display(this.profileAvatar)
        }

        activity.enterFullscreen()

        // Once fullscreen is on, content can sit under the system bars, so each side gets its
        // starting padding plus that bar's inset. For example, a top padding of 16 plus a status
        // bar inset of 24 gives 40.
        binding.root.applyInsetsListener(false) { view, insets, initialPadding ->
            view.setPadding(
                initialPadding.left + insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).left,
                initialPadding.top + insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).top,
                initialPadding.right + insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).right,
                initialPadding.bottom + insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                ).bottom
            )
        }

        (activity as? DrawerInterface)?.close()
        // Start is dispatched before state collection begins.
        viewModel.dispatch(SelectProfileAction.Start)

        // repeatOnLifecycle collects only while the view is at least STARTED and cancels the
        // collection below that. Error dialogs and navigation therefore happen only while the
        // screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState()?.collect { state ->
                    state.show?.let { showState ->
                        when (showState) {
                            is SelectProfileViewState.Show.Error -> {
                                // Known error types get their own message. Any other type falls
                                // back to a generic "action not possible" message.
                                val message = when (showState.errorType) {
                                    SelectProfileViewState.ErrorType.INVALID_NAME -> getString(R.string.iris_error_profile_invalid_name)
                                    SelectProfileViewState.ErrorType.UNIQUE_NAME -> getString(R.string.PROFILE_REPEATED_NAME_ERROR)
                                    SelectProfileViewState.ErrorType.CREATE -> getString(R.string.iris_error_profile_create)
                                    SelectProfileViewState.ErrorType.EMPTY_NAME -> getString(R.string.iris_error_profile_empty_name)
                                    else -> getString(R.string.iris_error_action_not_possible)
                                }
                                showAlertDialogWithDefaults(
                                    requireContext(),
                                    getString(R.string.alert_dialog_error_title),
                                    message,
                                    R.string.popup_ok,
                                    { _, _ -> Unit })
                            }
                            else -> Unit
                        }
                    }
                    // SELECT leads back to profile selection, the same destination the cancel
                    // button uses.
                    state.navigation?.let { navigationState ->
                        when(navigationState) {
                            SelectProfileViewState.ProfileNavigation.SELECT -> Assemblers.getNavigationManager().showProfileSelection(Bundle())
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
