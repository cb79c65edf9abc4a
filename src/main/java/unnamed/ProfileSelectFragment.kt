/*
 * Shows the profile selection screen as a grid backed by ProfilesAdapter. It sends the age
 * checkbox state, resume and edit events to ProfileNameViewModel. While the view is started it
 * collects the view model's output, which shows or hides the age group and raises error dialogs.
 * Picking a profile packs its name and avatar into a Bundle and replaces the screen through the
 * navigation manager. The activity's connectivitySplashShown flag is set in onCreate and
 * onViewCreated and cleared in onDestroyView and onDestroy. The drawer is locked closed and
 * unlocked in the same view lifecycle steps.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.GridLayoutManager
import com.talletia.iptvclient.android.idmnc.R
import kotlinx.coroutines.launch
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.databinding.ProfileSelectProfileBinding
import tv.mirada.iris.uiframework.utils.viewBinding

class ProfileSelectFragment : Fragment(R.layout.profile_select_profile), ProfileSelectCallbacks,
    ProfileNavigation {

    private val binding by viewBinding(ProfileSelectProfileBinding::bind)
    private val viewModel by viewModels<ProfileNameViewModel>(
        factoryProducer = { ProfileViewModelFactory(this) }
    )
    /**
     * Cleared by onDialogDismissed. The error dialog's OK action calls it through a safe call, so
     * nothing happens while it is null.
     */
    private var listener: CreateProfileDialog? = null
    private lateinit var profilesAdapter: ProfilesAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Copied from the grid's layout manager in onViewCreated, and 0 before that.
     */
    private var spanCount: Int = 0

    private lateinit var profileName: String
    private lateinit var profileAvatar: Avatar

    /**
     * Dropped on every pause.
     */
    private var pendingCallback: PendingCallback? = null

    override fun onDialogDismissed() {
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? ApplicationActivity)?.connectivitySplashShown = true
    }

    override fun onDestroy() {
        (activity as ApplicationActivity).connectivitySplashShown = false
        super.onDestroy()
    }

    /**
     * This undoes what onViewCreated set: the splash flag and the drawer lock. The view can be
     * rebuilt while the fragment lives on, and onViewCreated sets them again then.
     */
    override fun onDestroyView() {
        (activity as? ApplicationActivity)?.connectivitySplashShown = false
        super.onDestroyView()
        (activity as? DrawerHost)?.let {
            (it as ApplicationActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun onPause() {
        super.onPause()
        pendingCallback = null
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first, so the view model can refresh after returning
        // from another screen.
        viewModel.dispatchEvent(ResumeEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? ApplicationActivity)?.connectivitySplashShown = true
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.dispatchEvent(AgeConfirmationChanged(isChecked))
        }
        profilesAdapter = ProfilesAdapter(this)
        binding.profiles.adapter = profilesAdapter
        // This expects the layout to declare a GridLayoutManager on the profiles list; otherwise
        // the cast fails.
        gridLayoutManager = binding.profiles.layoutManager as GridLayoutManager
        spanCount = gridLayoutManager.spanCount
        applyKeyConfig(activity)
        applyWindowInsets(binding.root, false, DefaultInsetsHandler)
        // The navigation drawer stays closed while a profile is being chosen
        (activity as? DrawerHost)?.let {
            (it as ApplicationActivity).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        // The collection is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed. whenStarted runs it only while the lifecycle is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                launch {
                    viewModel.output.collect {
                        when (it) {
                            is ProfileNameAndImage -> {
                                // INVISIBLE keeps the age group's space in the layout, so the grid
                                // does not shift when LegalAge shows it again.
                                binding.ageGroup.visibility = View.INVISIBLE
                            }
                            is LegalAge -> {
                                binding.ageGroup.visibility = View.VISIBLE
                            }
                            is Error -> {
                                // A parental code selects the dialog variant with
                                // shouldImportDevice true. Otherwise the error's action is passed
                                // with false.
                                if (it.parentalCode != null) {
                                    showErrorDialog(it.errorStringId, true, it.parentalCode)
                                } else {
                                    showErrorDialog(it.errorStringId, false, it.action)
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }

        }
    }

    override fun onAvatarPress() {
    }

    override fun onEditProfile() {
        viewModel.dispatchEvent(EditProfileEvent)
    }

    override fun navigateToProfile(id: Avatar, name: String) {
        profileName = name
        profileAvatar = id
        val data = Bundle()
        data.apply {
            putString("PROFILE_NAME", profileName)
            putString("PROFILE_AVATAR_ID", profileAvatar.id)
            putSerializable("PROFILE_AVATAR_URL", profileAvatar.url)
        }

        // data has no ADD_TO_BACKSTACK entry, so getBoolean returns its default of false here.
        ServiceLocator.getNavigationManager()
            .replaceScreen(
                ProfileMainNav.newInstance(data),
                data.getBoolean("ADD_TO_BACKSTACK", false),
                null,
            )
    }

    private fun showErrorDialog(
        @StringRes string_error_generic: Int,
        shouldImportDevice: Boolean,
        parentalCode: ParentalStatus
    ) {
        requireContext().showDialogBox(
            requireActivity().supportFragmentManager,
            string_error_generic,
            R.string.ok,
            {
                // The dialog's confirm callback hands the given status to the current listener, if
                // one is set.
                listener?.onCreateProfileDialogComplete(parentalCode)
            },
            shouldImportDevice
        )
    }

    companion object

}
