/*
 * Shows and edits one profile's details on phones and tablets by hosting a settings list in a
 * child container and sending every user choice to a view model as a ProfileDetailAction.
 * Lifecycle order matters: onCreate places the settings list, onStart takes its preference screen,
 * links each entry back to this fragment and sets which entries are enabled, and onResume
 * dispatches StartView with the profile id from the arguments. The rows then call back into
 * pushFragment, onSelectorChanged and the avatar and PIN handlers, which open dialogs or dispatch
 * actions. The current profile is always read from the view model's state.
 */
package tv.mirada.iris.screens.profiles.view

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmation
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.android.televisa.framescreens.view.SecondaryFrameScreenFragment
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.profiles.view.dialogs.ChooseAvatarDialog
import tv.mirada.iris.screens.profiles.view.dialogs.ThreeButtonDialog
import tv.mirada.iris.screens.profiles.wireframe.ProfileDetailWireframeHandheld
import tv.mirada.iris.screens.settings.fragments.MainSettingsFragment
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.fragments.SettingFragmentFavouriteChannels
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedAccountInfo
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedDefaultLanguagesAudio
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedDefaultLanguagesSubtitles
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedParentalBlockedByAge
import tv.mirada.iris.screens.settings.fragments.SettingFragmentLoggedParentalBlockedByChannel
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.screens.settings.views.IrisChangeAvatarPreference
import tv.mirada.iris.screens.settings.views.IrisChangeProfilePreference
import tv.mirada.iris.screens.settings.views.IrisInfoPreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.core.image.CoilRequestManager
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.inflate
import tv.mirada.iris.uiframework.utils.isPhone
import tv.mirada.iris.uiframework.utils.isTablet

/**
 * Fragment that is both the preference host that the rows call back into and the callback for the
 * avatar and three-button dialogs; sub-pages are not shown here but are handed to the
 * SettingsFragment bound through bindPreferenceFragment.
 */
class ProfileDetailFragmentHandheld : Fragment(), ChooseAvatarDialog.Callback, PreferenceFragment, SettingsSubFragment, ThreeButtonDialog.Callback {

    /**
     * Assigned in onStart only when the top child fragment is the settings list; any method that
     * reads it before that throws because it is lateinit.
     */
    lateinit var preferenceScreen: PreferenceScreen
    var wireframe: ProfileDetailWireframeHandheld? = null
    /**
     * The factory builds the view model; its state value must be a ProfileDetailViewState, because
     * getProfile casts it without a check.
     */
    val irisViewModel by viewModels<IrisViewModel<ProfileDetailAction, ProfileDetailViewState>> { ProfileDetailViewModelFactory() }
    /**
     * Set to null again in onAvatarDialogDismissed.
     */
    var chooseAvatarDialog: ChooseAvatarDialog? = null
    /**
     * Entry that stays highlighted on tablets; pushFragment keeps the old value when it gets no
     * entry, so a first push with a null entry would throw because the field is lateinit.
     */
    lateinit var lastPreference: IrisPreference
    var pendingPreference: IrisPreference? = null

    /**
     * Held weakly so the preference rows and this fragment do not keep the outer settings page
     * alive; set only by bindPreferenceFragment.
     */
    lateinit var settingsFragmentRef: WeakReference<SettingsFragment>

    companion object {

        const val ZERO_VALUE = 0
    }

    /**
     * Shows the mismatch message for a newly chosen personal PIN; the closure gets the PIN so the
     * user can confirm it again.
     */
    internal fun confirmErrorNewPersonalPin(pin: String) {
        showPasswordConfirmation(
            requireContext(),
            requireActivity().supportFragmentManager,
            messageId = R.string.PROFILE_PERSONAL_PIN_CONFIRM_ERROR,
            positiveButtonTextId = R.string.GENERIC_ACCEPT,
            listener = ProfileDetailFragmentHandheldConfirmErrorNewPersonalPinClosure(pin, this)
        )
    }

    /**
     * Asks the user to enter the new personal PIN a second time; the closure holds the first entry
     * for comparison.
     */
    internal fun confirmNewPersonalPin(pin: String) {
        showPasswordConfirmation(
            requireContext(),
            requireActivity().supportFragmentManager,
            messageId = R.string.PROFILE_PERSONAL_PIN_CONFIRM,
            positiveButtonTextId = R.string.GENERIC_ACCEPT,
            listener = ProfileDetailFragmentHandheldConfirmNewPersonalPinClosure(pin, this)
        )
    }

    /**
     * Created with the fragment, so the same instance is placed in onCreate and later read back in
     * onStart.
     */
    val mainSettingsFragment = MainSettingsFragment(this, R.xml.preference_profile_detail)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val childFragmentManager = childFragmentManager
        // The replace is added to the child back stack, so closeSettingsPage can undo it.
        val transaction = childFragmentManager.beginTransaction()
        with(transaction) {
            replace(
                R.id.containerProfileDetail, mainSettingsFragment, null
            )
            addToBackStack(null)
            commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_profile_detail_layout,
        container,
        false
    )

    /**
     * Does nothing; back navigation is not handled here.
     */
    override fun onBackPressed() {}

    override fun closeSettingsPage() {
        // popBackStack undoes the most recent child transaction, and the replace from onCreate is
        // one of them.
        childFragmentManager.popBackStack()
    }

    override fun onPause() {
        // Hides the progress bar so that it does not stay visible when the page comes back.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))

        // Missing arguments give a null id and name, and a false flag for skipping the subscriber
        // PIN.
        val profileId = arguments?.getString("profile")
        val shouldBypassPin = arguments?.getBoolean("ARGUMENTS_SKIP_SUBSCRIBER_PIN") ?: false
        val profileNameExtra = arguments?.getString("profileName")

        // Sent on every resume, so the view model gets the profile id and PIN-skip flag again each
        // time the page returns.
        irisViewModel.dispatch(ProfileDetailAction.StartView(profileId, shouldBypassPin))

        if (isTablet()) {
            val color = ContextCompat.getColor(requireContext(), R.color.focus)
            // Builds a breadcrumb such as "Manage profiles   >   Anna", where only the profile
            // name after the separator gets the focus color.
            val path = SpannableStringBuilder()
                .append(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
            val spanColor = ForegroundColorSpan(color)
            val start = path.length
            path.append(getProfileName(getProfile()))
            // INCLUSIVE_EXCLUSIVE means text inserted at the span start takes the color but text
            // appended after the name does not.
            path.setSpan(spanColor, start, path.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView?>(R.id.profilesPath)?.apply {
                text = path
                visibility = View.VISIBLE
            }
        }

        if (isPhone()) {
            // On phones the title comes from the caller's profileName argument or falls back to
            // the settings section title, and it is written to both the toolbar and its title
            // view.
            activity?.supportFragmentManager?.fragments?.forEach {
                if (it is SecondaryFrameScreenFragment) {
                    if (profileNameExtra != null) {
                        it.title = profileNameExtra
                    } else {
                        it.title = resources.getString(R.string.title_section_settings)
                    }
                    val title = it.title
                    if (title != null) {
                        with(it.toolbar) {
                            this.title = title
                            titleView?.text = title
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val preferences = childFragmentManager.fragments
        // Relies on the transaction from onCreate having put at least one child fragment in place,
        // since last() throws on an empty list.
        val currentTab = preferences.last()

        if (currentTab is MainSettingsFragment) {
            preferenceScreen = mainSettingsFragment.preferenceScreen
            // Binding comes before the enabled states are set, so each row already has its link to
            // this fragment.
            bindPreferenceFragments()
            updatePreferenceStates()
        }
        // A new wireframe is built on every start, so it always refers to the current activity.
        wireframe = ProfileDetailWireframeHandheld(ApplicationActivity.applicationAssembler, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The closure runs in the view lifecycle scope, so its work is cancelled when the view is
        // destroyed and restarted with a new view.
        viewLifecycleOwner.lifecycleScope.launch(block = ProfileDetailFragmentHandheldInitViewStateClosure(this))
    }

    override fun showErrorMessage(labelId: Int?, errorCodeStrId: Int?) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        // Needs the fragment's view to be a ViewGroup, and labelId must not be null because it is
        // forced below.
        val dialogView = (view as ViewGroup).inflate(R.layout.preference_error_popup, false)
        dialogBuilder.setView(dialogView)
        val textView = dialogView.findViewById<TextView>(R.id.preference_error_popup_label)!!
        val errorCode = dialogView.findViewById<TextView>(R.id.preference_error_popup_errorcode)!!
        textView.setText(labelId!!)
        // With no error code, the code line is removed from the layout entirely rather than left
        // blank.
        if (errorCodeStrId == null) {
            errorCode.visibility = View.GONE
        } else {
            errorCode.setText(errorCodeStrId)
        }
        dialogBuilder.setCancelable(true)
        dialogBuilder.setPositiveButton(
            resources.getString(R.string.pref_popup_ok), null
        )
        val dialog = dialogBuilder.create()
        dialog.setPopupBackground()
        dialog.show()
    }

    /**
     * Asks for the global subscriber PIN with visible text; the closure gets the PIN type so the
     * reply is handled for that kind of PIN.
     */
    fun showGlobalPinPopup(subscriberPinType: ProfileDetailViewState.SubscriberPinType, strId: Int) {
        showPasswordConfirmation(
            requireContext(),
            requireActivity().supportFragmentManager,
            messageId = strId,
            positiveButtonTextId = R.string.ok,
            listener = ProfileDetailFragmentHandheldShowGlobalPinPopupClosure(this, subscriberPinType),
            showText = true
        )
    }

    override fun pushFragment(fragment: Fragment, settingsEntry: IrisPreference?, title: String?) {
        if (fragment is ProfileNameFragment) {
            Bundle().putString("profileName", getProfileName(getProfile()))
        }
        // For these sub-pages the profile id, display name and language codes are written into
        // this fragment's own arguments. Those arguments are then handed on, so keys such as
        // rating stay there for later pushes as well.
        if (fragment is SettingFragmentLoggedParentalBlockedByAge || fragment is SettingFragmentFavouriteChannels || fragment is SettingFragmentLoggedDefaultLanguagesAudio || fragment is SettingFragmentLoggedDefaultLanguagesSubtitles || fragment is SettingFragmentLoggedParentalBlockedByChannel || fragment is ProfileNameFragment) {
            arguments?.putString("PROFILE_ID", getProfile()?.id)
            arguments?.putString("profileName", getProfileName(getProfile()))
            arguments?.putString("audio", getProfile()?.audioLang)
            arguments?.putString("subtitles", getProfile()?.subtitlesLang)
        }

        if (fragment is SettingFragmentLoggedParentalBlockedByAge) {
            // Rating is added only when the profile has one; otherwise any earlier value is kept.
            val rating = getProfile()?.parentalRating?.toInt()
            if (rating != null) {
                arguments?.putInt("rating", rating)
            }
        }
        fragment.arguments = arguments
        // A null entry keeps the previous highlight, for example when onResumed pushes the account
        // page again.
        lastPreference = settingsEntry ?: lastPreference

        // Phone and tablet frames show the entry's title, or the settings section title when no
        // entry is given.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is SecondaryFrameScreenFragment) {
                if (settingsEntry != null) {
                    it.title = settingsEntry.title.toString()
                } else {
                    it.title = resources.getString(R.string.title_section_settings)
                }
                val title = it.title
                if (title != null) {
                    with(it.toolbar) {
                        this.title = title
                        titleView?.text = title
                    }
                }
            }
        }

        // Only the selected entry stays highlighted in the split layout
        if (isTablet()) {
            preferenceScreen.run {
                // Looks at top-level rows and one level inside categories only; rows nested deeper
                // keep their highlight.
                for (i in 0 until preferenceCount) {
                    with(preferenceScreen.getPreference(i)) {
                        if (this is PreferenceCategory) {
                            val category = this
                            for (j in 0 until category.preferenceCount) {
                                if (category.getPreference(j) is IrisPreference) {
                                    (category.getPreference(j) as IrisPreference).run {
                                        isSelected = false
                                        updateBackground()
                                    }
                                }
                            }
                        } else if (this is IrisPreference) {
                            isSelected = false
                            updateBackground()
                        }
                    }
                }
                lastPreference.isSelected = true
                lastPreference.updateBackground()
            }
        }
        // If the settings page has already been collected, get() returns null and nothing is
        // pushed.
        settingsFragmentRef.get()?.pushFragment(fragment, settingsEntry, title)
    }

    /**
     * Returns "" for no profile. Auto-created profiles always use the default names: a MINOR one
     * gets the minor default and any other type gets the general default. A profile created by
     * hand shows its own name, or the general default when the name is null.
     */
    fun getProfileName(profile: Profile?): String {
        if (profile == null) {
            return ""
        }
        return when (profile.wasAutomaticallyCreated) {
            true -> {
                when (profile.type) {
                    Profile.Type.MINOR -> getString(R.string.PROFILE_DEFAULT_MINOR_NAME)
                    else -> getString(R.string.PROFILE_DEFAULT_NAME)
                }
            }
            false -> profile.name ?: getString(R.string.PROFILE_DEFAULT_NAME)
        }
    }

    /**
     * Throws if the view model has no state yet, because the cast does not allow null.
     */
    fun getProfile() = (irisViewModel.getState()?.value as ProfileDetailViewState).currentProfile

    fun confirmPinChange(pin: String, newPin: String) {
        // A match stores the PIN. A mismatch shows the error popup, and its closure keeps the
        // first PIN so the user can retry.
        if (pin == newPin) {
            irisViewModel.dispatch(ProfileDetailAction.ChangePin(pin))
        } else {
            showPasswordConfirmation(
                requireContext(),
                requireActivity().supportFragmentManager,
                messageId = R.string.PROFILE_PERSONAL_PIN_CONFIRM_ERROR,
                positiveButtonTextId = R.string.GENERIC_ACCEPT,
                listener = ProfileDetailFragmentHandheldShowChangePasswordConfirmFailedPopupClosure(newPin, this)
            )
        }
    }

    override fun refreshScreen() = Unit

    fun verifyCurrentPin(currentPin: String) {
        // With no profile the stored code is null, so any typed PIN fails. A match goes on to the
        // prompt for a new PIN. A mismatch opens the three-button dialog, whose onPinSubmitted
        // comes back here for another try.
        if (currentPin == getProfile()?.pinCode) {
            showPasswordConfirmation(
                requireContext(),
                requireActivity().supportFragmentManager,
                messageId = R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                positiveButtonTextId = R.string.GENERIC_ACCEPT,
                listener = ProfileDetailFragmentHandheldShowChangePinSetPopupClosure(this)
            )
        } else {
            ThreeButtonDialog().run {
                callback = this@ProfileDetailFragmentHandheld
                show(parentFragmentManager, "INVALID_PIN")
            }
        }
    }

    /**
     * Example: for a profile that is not MINOR, both parental entries are disabled. Editing the
     * PIN needs isPinRequired to be true, so a missing profile disables all three entries. Any
     * other key is always enabled.
     */
    fun isPreferenceEnabled(key: String): Boolean = when (key) {
        "pref_edit_pin" -> getProfile()?.isPinRequired ?: false
        "parentalBlockedByAgePreference" -> (getProfile()?.type == Profile.Type.MINOR)
        "parentalBlockedByChannelPreference" -> (getProfile()?.type == Profile.Type.MINOR)
        else -> true
    }
    override fun onAvatarChosen(avatar: Avatar) {
        val preference = preferenceScreen.findPreference<IrisChangeAvatarPreference>("changeAvatarPreference")
        // The chosen image is shown at once with a generic fallback, before the view model is
        // told. The avatar row must exist and have an image view, because of the forced unwrap.
        with(CoilRequestManager(requireContext(), ImageDownloader.imageSizes, ImageDownloader.requestMapperInterceptor)) {
            locator = avatar.imageLocator
            fallbackResId = R.drawable.icon_generic_default_profile
            display(preference?.avatarImageView!!)
            irisViewModel.dispatch(ProfileDetailAction.NewAvatarSelected(avatar))
        }
    }

    fun onSelectorChanged(selectorName: String?, switchValue: Boolean) {
        // Selector names other than these two are ignored.
        when (selectorName) {
            "minorProfileSelector" -> {
                irisViewModel.dispatch(ProfileDetailAction.ChangeProfileType(switchValue))
            }
            "personalPinSelector" -> {
                if (switchValue) {
                    irisViewModel.dispatch(ProfileDetailAction.EnablePin)
                } else {
                    irisViewModel.dispatch(ProfileDetailAction.DisablePin)
                }
            }
        }
    }

/**
 * Enabled states follow the current profile and reach only one level below the top. Inside a
 * category, preferenceCount and getPreference refer to the category itself, because of the smart
 * cast.
 */
fun updatePreferenceStates() {
    with(preferenceScreen) {
        for (i in 0 until preferenceCount) {
            with(getPreference(i)) {
                isEnabled = isPreferenceEnabled(key)
                if (this is PreferenceCategory) {
                    for (j in 0 until preferenceCount) {
                        val child = getPreference(j)
                        child.isEnabled = isPreferenceEnabled(child.key)
                    }
                }
            }
        }
    }
}

/**
 * Gives each row a weak link back to this fragment so it can call pushFragment and the selector
 * handlers. Switch rows also get the profile as it is at bind time, which happens in onStart.
 */
fun bindPreferenceFragments() {
    with(preferenceScreen) {
        for (i in 0 until preferenceCount) {
            with(getPreference(i)) {
                if (this is PreferenceCategory) {
                    for (j in 0 until preferenceCount) {
                        when (val it = getPreference(j)) {
                            is IrisPreference -> it.settingsFragmentRef = WeakReference<PreferenceFragment>(this@ProfileDetailFragmentHandheld)
                            is IrisSwitchPreference ->  {
                                it.settingsFragmentRef = WeakReference(this@ProfileDetailFragmentHandheld)
                                it.profile = getProfile()
                            }
                            is IrisInfoPreference -> WeakReference(this@ProfileDetailFragmentHandheld)
                        }
                    }
                } else when(this) {
                    is IrisPreference -> settingsFragmentRef = WeakReference(this@ProfileDetailFragmentHandheld)
                    is IrisSwitchPreference -> settingsFragmentRef = WeakReference(this@ProfileDetailFragmentHandheld)
                    is IrisChangeProfilePreference -> settingsFragmentRef = WeakReference(this@ProfileDetailFragmentHandheld)
                    is IrisInfoPreference -> WeakReference(this@ProfileDetailFragmentHandheld)
                }
            }
        }
    }
}

/**
 * Closing the avatar dialog without choosing clears the reference and tells the view model that
 * avatar editing was cancelled.
 */
override fun onAvatarDialogDismissed() {
    chooseAvatarDialog = null
    irisViewModel.dispatch(ProfileDetailAction.CancelEditAvatar)
}

override fun onPinSubmitted(typedPin: String) {
    // Entry point of the retry loop from the invalid-PIN dialog.
    verifyCurrentPin(typedPin)
}

override fun onPinReset() {
    // Resetting the personal PIN first asks for the household PIN, with an explanation shown as
    // the info text.
    showPasswordConfirmation(
        requireContext(),
        requireActivity().supportFragmentManager,
        messageId = R.string.HOUSEHOLD_PIN_TITLE,
        positiveButtonTextId = R.string.ok,
        listener = ProfileDetailFragmentHandheldShowHouseholdPinPopupClosure(this),
        showText = true,
        infoMessage = requireContext().getString(R.string.PROFILE_PERSONAL_PIN_RESET_LABEL)
    )
}

override fun cancel() {
    irisViewModel.dispatch(ProfileDetailAction.ActionFinished)
}

override fun onBack() {
    irisViewModel.dispatch(ProfileDetailAction.EditSelectedAvatar)
}

override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
    // Throws ClassCastException if the caller is not a SettingsFragment.
    settingsFragmentRef = WeakReference(settingsFragment as SettingsFragment)
}

/**
 * Refreshes every row's summary. A row that is still selected but has been disabled since the last
 * updatePreferenceStates is replaced by the account info page. For example, this happens to a
 * parental entry after the profile stops being MINOR.
 */
override fun onResumed() {
    for (i in 0 until preferenceScreen.preferenceCount) {
        with(preferenceScreen.getPreference(i)) {
            if (this is PreferenceCategory) {
                for (j in 0 until this.preferenceCount) {
                    val preference = this.getPreference(j)
                    if (preference is IrisPreference) {
                        preference.run {
                            initSummary()
                            if (!isEnabled && isSelected) {
                                pushFragment(SettingFragmentLoggedAccountInfo(), lastPreference, null)
                            }
                        }
                    }
                }
            } else if (this is IrisPreference) {
                initSummary()
                if (!isEnabled && isSelected) {
                    pushFragment(SettingFragmentLoggedAccountInfo(), lastPreference, null)
                }
            }
        }
    }
}

override fun startActivityIntent(intent: Intent) {
    // Any exception from the launch, such as no activity matching the intent, is printed instead
    // of crashing the screen.
    try {
    startActivity(intent)
    } catch (e: Exception) {
    e.printStackTrace()
    }
}
}
