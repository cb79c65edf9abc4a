/*
 * Shows the household's profiles in a list and lets the user add a profile or open one, as a
 * sub-screen of a settings fragment. User taps and dialog callbacks become ProfileListAction
 * dispatches to the view model. Each ProfileListViewState it emits is rendered in one pass inside
 * onViewCreated: spinner, error dialogs, the add button, avatars for an open create dialog, the
 * list, one-off popups and navigation. createProfileDialog is shared by that pass and the dialog
 * callbacks; it is set when the dialog opens and cleared when it reports dismissal.
 * bindPreferenceFragment must run before any navigate state arrives, because settingsFragmentRef
 * is lateinit.
 */
package tv.mirada.iris.screens.profiles.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogFromResId
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialogWithTag
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.televisa.databinding.ProfileManagePreferencesBinding
import tv.mirada.iris.android.televisa.databinding.ProfileManageProfilesItemBinding
import tv.mirada.iris.android.televisa.framescreens.view.SecondaryFrameScreenFragment
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState.ProfileResultType
import tv.mirada.iris.presenters.profiles.ProfileListAction
import tv.mirada.iris.presenters.profiles.ProfileListViewState
import tv.mirada.iris.screens.profiles.view.dialogs.CreateProfileDialog
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.viewBinding

/**
 * This fragment is responsible for showing the list of profiles and for creating new
 * ones.
 */
class ManageProfileFragmentHandheld : Fragment(R.layout.profile_manage_preferences), CreateProfileDialog.Callback,
    SettingsSubFragment {

    /**
     * Built through ProfileListViewModelFactory and scoped to this fragment; actions go in through
     * dispatch and view states come out of getState.
     */
    val irisViewModel: IrisViewModel<ProfileListAction, ProfileListViewState> by viewModels { ProfileListViewModelFactory() }
    private val binding by viewBinding(ProfileManagePreferencesBinding::bind)

    /**
     * Non-null only while a create-profile dialog is open; it stops a second dialog from opening
     * and lets avatar updates reach the open one.
     */
    private var createProfileDialog: CreateProfileDialog? = null
    /**
     * Reading this at navigation time before bindPreferenceFragment has run throws
     * UninitializedPropertyAccessException; the weak reference keeps this fragment from holding
     * the settings fragment alive.
     */
    private lateinit var settingsFragmentRef: WeakReference<SettingsFragment>

    override fun onProfileSubmitted(avatar: Avatar, name: String) {
        irisViewModel.dispatch(ProfileListAction.ConfirmCreateProfile(avatar, name))
    }

    override fun onProfileCancelled() {
        // Event unused.
    }

    override fun onDialogDismissed() {
        // Clearing the field lets the next CreateProfile effect open a fresh dialog.
        createProfileDialog = null
    }

    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        // The cast throws ClassCastException if the given PreferenceFragment is not a
        // SettingsFragment.
        settingsFragmentRef = WeakReference(settingsFragment as SettingsFragment)
    }

    override fun onAvatarPickRequested() {
        irisViewModel.dispatch(ProfileListAction.ChooseAvatar)
    }

    override fun onPause() {
        // Hides the spinner whatever the last state said, so it is not left visible while the
        // fragment is paused.
        binding.progressBar.visibility = View.GONE
        super.onPause()
    }

    @Suppress("DestructuringDeclarationWithTooManyEntries")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addProfileBtn.setOnClickListener {
            irisViewModel.dispatch(ProfileListAction.CreateProfile)
        }

        // Start asks for the profile list; the retry button of the list error dialog dispatches it
        // again.
        irisViewModel.dispatch(ProfileListAction.Start)
        // Collection is tied to the view lifecycle, so binding is only touched while the view
        // exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // If getState returns null nothing is collected and the screen never renders a state.
            irisViewModel.getState()?.collect { state ->
                val loading = state.loading
                val result = state.profileResult
                val addEnabled = state.addProfilesEnabled
                val avatars = state.avatars
                val list = state.profileList
                val effect = state.show
                val navigate = state.navigate
                if (loading) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }

                // Each result type maps to a message. An unmatched type uses the server-down text
                // and sets goBack, so dismissing that error pops the parent's back stack.
                result?.run {
                    var goBack = false
                    val errorMessage = when (this) {
                        ProfileResultType.CREATE ->
                            getString(R.string.iris_error_profile_create)
                        ProfileResultType.EMPTY_NAME ->
                            getString(R.string.iris_error_profile_empty_name)
                        ProfileResultType.UNIQUE_NAME ->
                            getString(R.string.PROFILE_REPEATED_NAME_ERROR)
                        ProfileResultType.INVALID_NAME ->
                            getString(R.string.iris_error_profile_invalid_name)
                        ProfileResultType.RETRY_PROFILE_LIST -> {
                            showAlertDialogFromResId(
                                requireContext(),
                                R.string.alert_dialog_error_title,
                                null,
                                getString(R.string.iris_error_profile_list),
                                R.string.profile_action_retry,
                                { _, _ -> irisViewModel.dispatch(ProfileListAction.Start) },
                                R.string.GENERIC_CANCEL,
                                { _, _ -> parentFragment?.parentFragmentManager?.popBackStack() }
                            ).setCancelable(false)

                            // Leaves only the run block: the generic error dialog is skipped, but
                            // the rest of this state is still rendered.
                            return@run
                        }
                        else ->
                            getString(R.string.iris_error_search_server_down).also { goBack = true }
                    }

                    // An open create dialog is dismissed before the error is shown.
                    createProfileDialog?.dismiss()
                    showErrorDialogWithTag(
                        parentFragment?.parentFragmentManager,
                        errorMessage,
                        onDismiss = {
                            if (goBack) {
                                parentFragment?.parentFragmentManager?.popBackStack()
                            }
                        }
                    )
                }

                // A disabled button is also drawn at half opacity as a visual cue.
                if (addEnabled) {
                    binding.addProfileBtn.isEnabled = true
                    binding.addProfileBtn.alpha = 1.0f
                } else {
                    binding.addProfileBtn.isEnabled = false
                    binding.addProfileBtn.alpha = 0.5f
                }

                // Avatars go only to an open dialog, and an empty list is ignored, so the dialog
                // keeps what it already has.
                if (avatars.isNotEmpty() && createProfileDialog != null) {
                    createProfileDialog?.updateAvatarList(avatars)
                }

                // Every non-null list replaces both the layout manager and the adapter, which
                // rebuilds the whole list. The click listener must be attached again each time
                // because it belongs to the new adapter.
                list?.let {
                    binding.recViewProfManage.layoutManager = LinearLayoutManager(context)
                    binding.recViewProfManage.adapter = MyAdapter(requireContext(), it)
                    (binding.recViewProfManage.adapter as MyAdapter).onItemClickListener = { profile ->
                        irisViewModel.dispatch(ProfileListAction.SelectProfile(profile))
                    }
                }

                // Show carries one-off effects; a state with no effect (null) closes any open
                // create dialog.
                when (effect) {
                    is ProfileListViewState.Show.SubscriberPin ->
                        showSubscriberPinPopup(R.string.HOUSEHOLD_PIN_TITLE, true, effect.profile)
                    is ProfileListViewState.Show.CreateProfile -> {
                        // Repeated CreateProfile states while the dialog is open do not stack
                        // dialogs.
                        if (createProfileDialog == null) {
                            createProfileDialog = CreateProfileDialog.newInstance(this@ManageProfileFragmentHandheld, effect.avatar).also {
                                it.show(childFragmentManager, "CREATE_NEW_PROFILE")
                            }
                        }
                    }
                    is ProfileListViewState.Show.RetrySubscriberPin ->
                        showSubscriberPinPopup(R.string.HOUSEHOLD_PIN_ERROR, false, effect.profile)
                    null -> createProfileDialog?.dismiss()
                }

                // The name comes from the adapter set by an earlier list state, so a navigate
                // state expects the list to have been rendered first.
                navigate?.let { navigation ->
                    val adapter = binding.recViewProfManage.adapter as MyAdapter
                    val name = adapter.getDisplayName(navigation.profile)
                    val profileId = navigation.profile.id
                    // Every SecondaryFrameScreenFragment in the activity gets the profile's
                    // display name as its title and toolbar text.
                    activity?.supportFragmentManager?.fragments?.forEach {
                        if (it is SecondaryFrameScreenFragment) {
                            it.title = name
                            it.toolbar.apply {
                                title = name
                                titleView?.text = name
                            }
                        }
                    }
                    // The detail screen receives the profile id, whether to skip the subscriber
                    // PIN, and the resolved display name.
                    val profileFragment: Fragment = ProfileDetailFragmentHandheld().apply {
                        arguments = bundleOf(
                            "profile" to profileId,
                            "ARGUMENTS_SKIP_SUBSCRIBER_PIN" to navigation.skipSubscriberPin,
                            "profileName" to name
                        )
                    }
                    // If the settings fragment has already been collected, get() returns null and
                    // nothing is pushed.
                    settingsFragmentRef.get()?.pushFragment(profileFragment, null, name)
                }
            }
        }
    }

    /**
     * The first PIN prompt is cancellable, while the retry prompt after a wrong PIN is not. The
     * closure receives this fragment and the profile to handle the confirmation.
     */
    private fun showSubscriberPinPopup(messageResId: Int, cancellable: Boolean, profile: Profile?) {
        requireContext().showPasswordConfirmationWithDefaults(
            requireActivity().supportFragmentManager,
            messageResId,
            R.string.ok,
            ManageProfileFragmentHandheldShowSubscriberPinPopupClosure(this, profile)
        ).isCancelable = cancellable
    }

    /**
     * Holds a fixed list of profiles and reports row taps through onItemClickListener; a new list
     * needs a new adapter.
     */
    private class MyAdapter(
        private val context: Context,
        private val profiles: List<Profile>
    ) : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {
        var onItemClickListener: ((Profile) -> Unit)? = null

        /**
         * One request manager is shared by every row; its locator and placeholder are set again on
         * each bind before display.
         */
        private val imageRequestManager = ImageDownloader.createRequestManager(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.profile_manage_profiles_item, parent, false)
            return MyViewHolder(ProfileManageProfilesItemBinding.bind(view))
        }

        override fun getItemCount(): Int = profiles.size

        /**
         * Null gives an empty string. An automatically created MINOR profile gets the default
         * minor name, and any other automatically created profile gets the default name. Otherwise
         * the profile's own name is used, falling back to the default name when it is null.
         */
        fun getDisplayName(profile: Profile?): String {
            return if (profile == null) {
                ""
            } else {
                when (profile.wasAutomaticallyCreated) {
                    true -> when (profile.type) {
                        Profile.Type.MINOR -> context.getString(R.string.PROFILE_DEFAULT_MINOR_NAME)
                        else -> context.getString(R.string.PROFILE_DEFAULT_NAME)
                    }
                    false -> profile.name ?: context.getString(R.string.PROFILE_DEFAULT_NAME)
                }
            }
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.binding.profileName.setText(getDisplayName(profiles[position]))

            imageRequestManager.apply {
                // Locator and placeholder are assigned on every bind so a recycled row never keeps
                // the previous profile's image settings.
                locator = profiles[position].avatar?.imageLocator
                placeholderResId = R.drawable.icon_generic_default_profile
                display(holder.binding.profileAvatar)
            }

            holder.binding.profileName.setTextColor(ContextCompat.getColor(context, R.color.primary_companion))
            // The holder itself handles the click, so no new listener object is created per bind.
            holder.binding.root.setOnClickListener(holder)
        }

        inner class MyViewHolder(val binding: ProfileManageProfilesItemBinding) :
            RecyclerView.ViewHolder(binding.root), View.OnClickListener {

            override fun onClick(v: View) {
                // Uses bindingAdapterPosition rather than the position at bind time, so the tap
                // resolves to the row's current profile.
                onItemClickListener?.invoke(profiles[bindingAdapterPosition])
            }
        }
    }
}
