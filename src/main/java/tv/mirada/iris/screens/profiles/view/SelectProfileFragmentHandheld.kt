/*
 * Hosts the handheld profile picker: it fills a grid with profiles, turns list, switch and dialog
 * callbacks into SelectProfileAction dispatches on the view model, and collects view state in a
 * coroutine tied to the view lifecycle. The view model is built lazily from the view lifecycle, so
 * it is first touched in onViewCreated after the view exists. While the picker's view is alive it
 * raises the activity's connectivitySplashShown flag and keeps the drawer closed, undoing both
 * when the view is torn down. Submitting a new profile passes its name and avatar to the create
 * screen as arguments.
 */
package tv.mirada.iris.screens.profiles.view

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import kotlin.math.max
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.application.view.DrawerInterface
import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.profiles.SelectProfileAction
import tv.mirada.iris.presenters.profiles.SelectProfileViewState
import tv.mirada.iris.screens.profiles.view.adapters.SelectProfilesAdapter
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.viewBinding
import unnamed.LifecycleHolder

private const val ADD_TO_BACKSTACK_PARAMETER = "ADD_TO_BACKSTACK"

class SelectProfileFragmentHandheld : Fragment(R.layout.profile_select_profile), SelectProfilesAdapter.Callback,
    CreateProfileDialog.Callback {

    companion object

    /**
     * Created lazily by viewModels on first access; the factory reads viewLifecycleOwner, which
     * throws before the view is created, so the first access must come from onViewCreated or
     * later. A missing NOTIFICATION_ID argument yields null.
     */
    internal val irisViewModel: IrisViewModel<SelectProfileAction, SelectProfileViewState> by viewModels {
        SelectProfileViewModelFactory(
            requireContext(), LifecycleHolder(viewLifecycleOwner.lifecycle),
            arguments?.getString("NOTIFICATION_ID")
        )
    }
    val binding by viewBinding(ProfileSelectProfileBinding::bind)
    /**
     * Set back to null by onDialogDismissed.
     */
    var createProfileDialog: CreateProfileDialog? = null
    lateinit var profilesAdapter: SelectProfilesAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    var spanCount = 0
    /**
     * Both are assigned in onProfileSubmitted; reading either before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileName: String
    lateinit var profileAvatar: Avatar

    /**
     * Raises the splash flag before any view exists; onViewCreated raises it again each time the
     * view is recreated after onDestroyView lowered it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ApplicationActivity)?.connectivitySplashShown = true
    }

    override fun onDestroy() {
        (activity as ApplicationActivity).connectivitySplashShown = false
        super.onDestroy()
    }

    /**
     * Lowers the splash flag and reopens the drawer that onViewCreated closed.
     */
    override fun onDestroyView() {
        (activity as? ApplicationActivity)?.connectivitySplashShown = false
        super.onDestroyView()
        (activity as? DrawerInterface)?.open()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? ApplicationActivity)?.connectivitySplashShown = true

        binding.switchRemember.setOnCheckedChangeListener { _, isChecked ->
            irisViewModel.dispatch(SelectProfileAction.RememberProfile(isChecked))
        }
        profilesAdapter = SelectProfilesAdapter(this)
        binding.listProfiles.apply {
            adapter = profilesAdapter

        }
        // The adapter is attached first; the cast assumes the layout gives the list a
        // GridLayoutManager and throws ClassCastException otherwise, and spanCount copies its
        // column count.
        gridLayoutManager = binding.listProfiles.layoutManager as GridLayoutManager
        spanCount = gridLayoutManager.spanCount
        activity.enterFullscreen()

        binding.root.applyInsetsListener(false) { view, insets, _ ->
            val emptyContentPaddingBottom = view.context.resources.getDimension(
                R.dimen.fragment_empty_content_bottom_padding
            )

            view.apply {
                // Bottom padding is the larger of the empty-content dimension and the system bar
                // inset, e.g. 48px and 24px give 48, while 48px and 63px give 63.
                updatePadding(bottom = max(emptyContentPaddingBottom.toInt(), insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom))
            }
        }

        (activity as? DrawerInterface)?.close()
        // Start is dispatched before collection begins; the block launched in the view's
        // lifecycleScope is cancelled when the view is destroyed.
        irisViewModel.dispatch(SelectProfileAction.Start)
        viewLifecycleOwner.lifecycleScope.launch(block = SelectProfileFragmentHandheldInitViewStateClosure(this))

    }

    /**
     * Shows the shared password dialog on the activity's fragment manager with an OK button; the
     * closure receives this fragment and the profile, which may be null, and isSetPinMode is
     * passed through unchanged.
     */
    fun showSubscriberPinPopup(pinCode: Int, isSetPinMode: Boolean, profile: Profile?) {
        requireContext().showPasswordConfirmationWithDefaults(requireActivity().supportFragmentManager,
            pinCode, R.string.ok, SelectProfileFragmentHandheldShowSubscriberPinPopupClosure(this, profile),
            isSetPinMode
        )
    }

    override fun onProfileSelected(profile: Profile) {
        irisViewModel.dispatch(SelectProfileAction.SelectProfile(profile))
    }

    /**
     * Cancelling profile creation dispatches nothing, so the view model state is left as it was.
     */
    override fun onProfileCancelled() {}

    /**
     * Stores the entered name and avatar, then replaces this screen with the create screen,
     * passing them as PROFILE_NAME, PROFILE_AVATAR_ID and PROFILE_AVATAR_URL arguments.
     */
    override fun onProfileSubmitted(avatar: Avatar, name: String) {
        profileName = name
        profileAvatar = avatar
        val arguments = Bundle()
        arguments.putString("PROFILE_NAME", profileName)
        arguments.putString("PROFILE_AVATAR_ID", profileAvatar.id)
        arguments.putSerializable("PROFILE_AVATAR_URL", profileAvatar.imageLocator)
        // The back stack flag reads from this fragment's own arguments, defaulting to false.
        Assemblers.getNavigationManager().replaceScreen(
            SelectProfileCreateFragmentHandheld().also { it.arguments = arguments },
            this.arguments?.getBoolean(ADD_TO_BACKSTACK_PARAMETER, false) ?: false,
            null
        )
    }

    override fun onDialogDismissed() {
        createProfileDialog = null
    }

    override fun onAvatarPickRequested() {
        irisViewModel.dispatch(SelectProfileAction.ListAvatars)
    }

    override fun onAddProfileClicked() {
        irisViewModel.dispatch(SelectProfileAction.CreateProfile)
    }
}
