/*
 * Shows and edits one profile's settings. It hosts a preference list in a child container, links
 * each preference back to this fragment, and enables or disables entries from the current profile,
 * which it reads from the view model state. Switch toggles, avatar picks and PIN entries become
 * actions sent to the view model. PIN flows pass through dialog callbacks that call back into
 * changePin, verifyPin and the companion helpers. onCreate adds the settings child, onStart takes
 * its preference screen and then links and enables the preferences, and onResume picks the profile
 * and sets the titles. Opening a sub-screen copies profile data into this fragment's arguments and
 * passes the request to the host, which setSettingsFragment must supply first.
 */
package unnamed

import tv.mirada.iris.screens.settings.fragments.MainSettingsFragment
import tv.mirada.iris.android.androidinterface.model.profiles.Avatar
import tv.mirada.iris.screens.profiles.view.dialogs.ThreeButtonDialog
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity
import tv.mirada.iris.screens.settings.views.IrisChangeAvatarPreference
import tv.mirada.iris.screens.settings.views.IrisChangeProfilePreference
import tv.mirada.iris.screens.settings.views.IrisInfoPreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference

class ProfileDetailFragment : Fragment(), SettingsNavigator, SettingsFragment, SettingsView, PinDialogListener {


    /**
     * Set in onStart from the child settings fragment, and only when that fragment is on top of
     * the child stack. onClose, showPreferenceDialog, updatePreferenceStates and
     * attachPreferenceListeners all need it to be set already.
     */
    private lateinit var preferenceScreen: PreferenceScreen
    /**
     * Rebuilt on every onStart with the activity current at that moment.
     */
    private lateinit var profilePresenter: ActivityHolder

    private var detailCallback: AvatarChooserDialogFragment? = null

    /**
     * The preference most recently opened through showPreferenceDialog. A null argument keeps the
     * old value, and in two-pane layout this is the row drawn as selected.
     */
    private lateinit var lastPreference: IrisPreference
    private var defaultPreference: IrisPreference? = null

    /**
     * Held weakly, so this fragment does not keep the host reachable. Forwarding in
     * showPreferenceDialog does nothing once the host has been collected.
     */
    private lateinit var settingsFragmentRef: WeakReference<SettingsHostFragment>

    /**
     * Settings child built from the profile detail preference XML with this fragment as its owner.
     * onCreate places it in containerProfileDetail.
     */
    private val mainSettingsFragment =
        MainSettingsFragment(this, R.xml.preference_profile_detail)

    /**
     * Non-null once the screen-open event has been sent during the current resume. onPause clears
     * it so that the next onResume sends the event again.
     */
    private var trackedScreen: ScreenOpenEvent? = null

    /**
     * getCurrentProfile casts this model's state to ProfileDetailViewState, so the state must
     * always hold that type.
     */
    private val viewModel: ProfileNameViewModel by viewModels(
        factoryProducer = { ProfileViewModelFactory() }
    )

    override fun setSettingsFragment(settingsFragment: SettingsFragment) {
        // The cast throws ClassCastException if the given SettingsFragment is not a
        // SettingsHostFragment.
        settingsFragmentRef = WeakReference(settingsFragment as SettingsHostFragment)
    }

    override fun showPinResetDialog() {
        // Opens the household PIN dialog with the personal PIN reset label. SettingsPinCallback,
        // bound to this fragment, receives the result.
        Checks.showPinDialogWithLabel(
            requireContext(),
            requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_TITLE,
            R.string.ok, SettingsPinCallback(this, 3),
            true,
            requireContext().getString(R.string.PROFILE_PERSONAL_PIN_RESET_LABEL)
        )
    }

    override fun onReset() {
    }

    override fun onClose() {
        // Walks the top-level preferences and one level inside each category, resetting each
        // IrisPreference summary. Each unlocked, selected row reopens LoggedAccountInfoFragment
        // against lastPreference, so two selected rows open it twice.
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(i)
            if (preference is PreferenceCategory) {
                for (ui in 0 until preference.preferenceCount) {
                    val preIphone = preference.getPreference(ui)
                    if (preIphone is IrisPreference) {
                        preIphone.initSummary()
                        if (!preIphone.isLocked() && preIphone.selected) {
                            showPreferenceDialog(
                                LoggedAccountInfoFragment(),
                                lastPreference,
                                null
                            )
                        }
                    }
                }
            } else if (preference is IrisPreference) {
                preference.initSummary()
                if (!preference.isLocked() && preference.selected) {
                    showPreferenceDialog(
                        LoggedAccountInfoFragment(),
                        lastPreference,
                        null
                    )
                }
            }
        }
    }

    override fun showPreferenceDialog(
        fragment: Fragment,
        preference: IrisPreference?,
        analyticsName: String?
    ) {

        if (fragment is ProfileNameFragment) {
            val bundle = Bundle()
            val profileName = getProfileName(getCurrentProfile())
            bundle.putString("profileName", profileName)
        }
        // For these sub-screens, this fragment's own arguments receive the profile id, display
        // name, audio and subtitle values. Nothing is written when arguments is null, and each
        // block reads the current profile again.
        if (fragment is PinFragment || fragment is FavouriteChannelsFragment || fragment is SubscriptionFragment || fragment is VoucherFragment || fragment is ChannelsScreen || fragment is ProfileNameFragment) {
            arguments?.also {
                val profile = getCurrentProfile()
                it.putString("PROFILE_ID", profile?.id)
            }
            arguments?.also {
                val profileName = getProfileName(getCurrentProfile())
                it.putString("profileName", profileName)
            }
            arguments?.also {
                val profile = getCurrentProfile()
                it.putString("audio", profile?.audio)
            }
            arguments?.also {
                val profile = getCurrentProfile()
                it.putString("subtitles", profile?.subtitles)
            }
        }

        if (fragment is PinFragment) {
            // Only PinFragment also gets the rating as an Int. It is skipped when the profile or
            // its rating is null.
            getCurrentProfile()?.rating?.toInt()?.let {
                arguments?.putInt("rating", it)
            }
        }

        // The target fragment receives this fragment's arguments, including the values written
        // above.
        fragment.arguments = arguments

        // lastPreference is lateinit, so a null preference here throws unless an earlier call
        // already supplied one.
        lastPreference = preference ?: lastPreference

        // Every SectionTitleFragment in the activity takes the preference summary as its title, or
        // the generic settings title when preference is null. The title bar changes only when the
        // resulting title is non-null.
        activity?.supportFragmentManager?.let { fragmentManager ->
            for (run in fragmentManager.fragments) {
                if (run is SectionTitleFragment) {
                    run.title =
                        if (preference != null) preference.summaryText.toString()
                        else resources.getString(R.string.title_section_settings)
                    val it = run.title
                    if (it != null) {
                        run.titleBar.title = it
                        run.titleBar.titleView?.text = it
                    }
                }
            }
        }
        // In two-pane layout, every row at the top level and one level into categories is
        // deselected and redrawn. Then lastPreference alone is marked selected, so the highlight
        // moves to the row just opened.
        if (ViewUtils2.isTwoPaneLayout()) {
            for (i in 0 until preferenceScreen.preferenceCount) {
                val preference =
                    preferenceScreen.getPreference(i)
                if (preference is PreferenceCategory) {
                    for (ui in 0 until preference.preferenceCount) {
                        if (preference.getPreference(ui) is IrisPreference) {
                            val preIphone =
                                preference.getPreference(ui) as IrisPreference
                            preIphone.selected = false
                            preIphone.updateBackground()
                        }
                    }
                } else if (preference is IrisPreference) {
                    preference.selected = false
                    preference.updateBackground()
                }
            }

            lastPreference.selected = true
            lastPreference.updateBackground()
        }
        // Does nothing if the weak reference to the host has been cleared.
        settingsFragmentRef.get()?.showPreferenceDialog(
            fragment, preference, analyticsName
        )
    }


    override fun onBack() {
        // onCreate puts the settings child on this back stack. Popping when nothing else is
        // stacked therefore removes the settings child itself.
        childFragmentManager.popBackStack()
    }

    fun changePin(pin: String, newPin: String) {
        // Compares the confirmation entry with the new PIN. For example, "1234" and "1234"
        // dispatch SavePinAction("1234", false). "1234" and "1235" show the confirm error dialog
        // again, with NewPinCallback keeping newPin for the retry.
        if (pin == newPin) {
            viewModel.dispatch(
                SavePinAction(
                    pin, false
                )
            )
        } else {
            Checks.showPinDialog(
                requireContext(), requireActivity().supportFragmentManager,
                R.string.PROFILE_PERSONAL_PIN_CONFIRM_ERROR,
                R.string.GENERIC_ACCEPT, NewPinCallback(this, newPin, 0), false,
                96
            )
        }
    }

    fun verifyPin(enteredPin: String) {
        // Reached from onPinSubmitted. A match with the profile's PIN asks for a new PIN through
        // SettingsPinCallback. Any mismatch, including no current profile (the PIN is then null
        // and never equals a String), shows ThreeButtonDialog tagged INVALID_PIN with this
        // fragment as its callback.
        val currentPin = getCurrentProfile()?.pin
        if (enteredPin == currentPin) {
            Checks.showPinDialog(
                requireContext(),
                requireActivity().supportFragmentManager,
                R.string.PROFILE_PERSONAL_PIN_ENTER_NEW,
                R.string.GENERIC_ACCEPT,
                SettingsPinCallback(this, 1),
                false,
                96
            )
        } else {
            val dialog = ThreeButtonDialog()
            dialog.callback = this
            dialog.show(parentFragmentManager, "INVALID_PIN")
        }
    }

    fun getCurrentProfile(): ParentalStatus? {
        // The unchecked cast throws when the state is null or of another type, so this call needs
        // the view model to hold a ProfileDetailViewState.
        val state = viewModel.state.value as ProfileDetailViewState
        return state.currentProfile
    }

    override fun onRefresh() {
    }

    override fun updateSelection(avatar: Avatar) {
        // Loads the avatar image into the change-avatar preference's view, using the generic
        // profile icon as placeholder, then dispatches SetEmailAction with the avatar. The !!
        // throws if that preference is missing from the screen.
        val pref: IrisChangeAvatarPreference? =
            preferenceScreen.findPreference("changeAvatarPreference")

        ImageRequest(requireContext(), AppHelpers.store, AppHelpers.handler).apply {
            url = avatar.imageUrl
            placeholderResId = R.drawable.icon_generic_default_profile
            into(pref?.avatarView!!)
        }
        viewModel.dispatch(SetEmailAction(avatar))
    }


    fun getProfileName(profile: ParentalStatus?): String {
        // A null profile gives "". A minor profile never shows its own name: the MINOR age group
        // gets the default minor name and any other group gets the default name. An adult shows
        // its own name, or the default name when that is null.
        if (profile == null)
            return ""
        if (profile.isMinor) {
            return when (profile.ageGroup) {
                AgeGroup.MINOR -> getString(R.string.PROFILE_DEFAULT_MINOR_NAME)
                else -> {
                    getString(R.string.PROFILE_DEFAULT_NAME)
                }
            }
        } else {
            return profile.name ?: getString(R.string.PROFILE_DEFAULT_NAME)
        }
    }

    //Se deshabilitan algunas secciones dependiendo del estado del estatus de runtime
    fun isPreferenceEnabled(key: String): Boolean {
        // "pref_edit_pin" is enabled only when the profile's canEditPin is true, and is disabled
        // when there is no profile. Both parental-blocked entries are enabled only for the MINOR
        // age group. Every other key is enabled.
        val ageGroupMinor = AgeGroup.MINOR
        return when (key) {
            "pref_edit_pin" -> {
                getCurrentProfile()?.canEditPin ?: false
            }
            ("parentalBlockedByChannelPreference"), "parentalBlockedByAgePreference" -> {
                getCurrentProfile()?.ageGroup == ageGroupMinor
            }
            else -> {
                true
            }
        }
    }

    fun onSwitchChanged(key: String, isChecked: Boolean) {
        // Keys other than the two switch keys are ignored.
        when (key) {
            "minorProfileSelector" -> {
                viewModel.dispatch(
                    ToggleProfileTypeAction(
                        isChecked
                    )
                )
            }
            "personalPinSelector" -> {
                if (isChecked) {
                    viewModel.dispatch(EnablePinAction)
                } else {
                    viewModel.dispatch(DisablePinAction)
                }
            }
        }
    }

    fun updatePreferenceStates() {
        // Sets the enabled state of each top-level preference, categories included, and of each
        // direct child of a category, by key. Deeper nesting is not visited.
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(i)
            val key = preference.key
            preference.isEnabled = isPreferenceEnabled(key)

            if (preference is PreferenceCategory) {
                for (ui in 0 until preference.preferenceCount) {
                    val preIphone = preference.getPreference(ui)
                    val keyInfo = preIphone.key
                    preIphone.isEnabled = isPreferenceEnabled(keyInfo)
                }
            }
        }
    }

    fun attachPreferenceListeners() {
        // Gives preferences at the top level and one level into categories a weak link back to
        // this fragment. Switches inside a category also receive the current profile, while
        // top-level switches get only the link. Branch order matters: the IrisPreference test runs
        // first.
        for (i in 0 until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(i)

            if (preference is PreferenceCategory) {
                for (ui in 0 until preference.preferenceCount) {
                    val preIphone = preference.getPreference(ui)
                    if (preIphone is IrisPreference) {
                        preIphone.settingsFragmentRef = WeakReference(this)
                    }
                    else if (preIphone is IrisSwitchPreference) {
                        preIphone.settingsFragment = WeakReference(this)
                        preIphone.settingsState = getCurrentProfile()
                    }
                    else if (preIphone is IrisInfoPreference) {
                        WeakReference(this)
                    }
                }

            } else if (preference is IrisPreference) {
                preference.settingsFragmentRef = WeakReference(this)
            }
            else if (preference is IrisSwitchPreference) {
                preference.settingsFragment = WeakReference(this)
            }
            else if (preference is IrisChangeProfilePreference) {
                preference.settingsFragmentRef = WeakReference(this)
            }
            else if(preference is IrisInfoPreference) {
                WeakReference(this)
            }
        }
    }

    fun showErrorDialog(type: PinType, messageId: Int) {
        // Shows a PIN dialog with the given message. PinPromptListener, bound to this fragment and
        // the PIN type, handles the answer.
        Checks.showPinDialog(
            requireContext(),
            requireActivity().supportFragmentManager,
            messageId,
            R.string.ok,
            PinPromptListener(this, type, 2),
            true,
            64
        )
    }

    override fun onPinSubmitted(submittedPin: String) {
        verifyPin(submittedPin)
    }

    override fun cancel() {
        // Dismissing a dialog clears any error held in the view model state.
        viewModel.dispatch(ClearErrorAction)

    }

    override fun startIntent(intent: Intent) {
        // Any failure to start the activity, such as having no handler for the intent, is printed
        // and swallowed, so the screen stays as it is.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun updateProgress(errorLabelResId: Int?, errorCodeResId: Int?) {

        val builder = AlertDialog.Builder(requireContext())
        // view as ViewGroup throws when the fragment has no view.
        val root: View = DimensionUtils.inflate(
            view as ViewGroup,
            R.layout.preference_error_popup,
            false
        )
        builder.setView(root)
        val textViewLabel =
            root.findViewById<TextView>(R.id.preference_error_popup_label)
        val textViewTimeStamp =
            root.findViewById<TextView>(R.id.preference_error_popup_errorcode)
        // The label id must be non-null or this line throws.
        textViewLabel.setText(errorLabelResId!!)
        // With no error code, that row is hidden instead of left empty.
        if (errorCodeResId == null) {
            textViewTimeStamp.visibility = View.GONE
        } else {
            textViewTimeStamp.setText(errorCodeResId)
        }
        builder.setCancelable(true)
        builder.setPositiveButton(
            resources.getString(R.string.pref_popup_ok), null
        )
        val alertDialog: Dialog = builder.create()
        Checks.prepareDialog(alertDialog)
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the settings child to this fragment's back stack, which is what onBack pops.
        childFragmentManager.beginTransaction()
            .replace(R.id.containerProfileDetail, mainSettingsFragment, null)
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // The collector runs in the view lifecycle's scope, so it is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(
                block = StartedStateCollector(this)
            )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view =
            inflater.inflate(R.layout.fragment_profile_detail_layout, container, false)
        return view
    }


    override fun onResume() {
        super.onResume()

        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))

        // The profile id and the skip flag come from arguments. A missing flag, or missing
        // arguments, counts as false.
        val profileId = arguments?.getString("profile")
        val skipSubscriberPin =
            arguments?.getBoolean("ARGUMENTS_SKIP_SUBSCRIBER_PIN") ?: false
        val profileName =
            arguments?.getString("profileName")
        viewModel.dispatch(ChooseProfileAction(profileId, skipSubscriberPin))
        if (ViewUtils2.isTwoPaneLayout()) {
            //modificar ruta de la tag
            val color = ContextCompat.getColor(requireContext(), R.color.focus)
            // Builds a breadcrumb of the form "title   >   name". The separator is 7 characters,
            // so with an 8-character title, start is 15 and the focus color covers only the name
            // from index 15 to the end.
            val text: SpannableStringBuilder = SpannableStringBuilder().append(
                getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE)
            ).append("   >   ")
            val foregroundSpan = ForegroundColorSpan(color)
            val start = text.length
            text.append(getProfileName(getCurrentProfile()))
            text.setSpan(
                foregroundSpan,
                start,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val textView: TextView? = view?.findViewById(R.id.profilesPath)
            textView?.text = text
            textView?.visibility = View.VISIBLE
        }
        if (ViewUtils2.showsSectionTitle()) {

            activity?.supportFragmentManager?.let { fragmentManager ->
                for (run in fragmentManager.fragments) {
                    if (run is SectionTitleFragment) {
                        // Uses the profileName argument, which showPreferenceDialog may have
                        // written, and falls back to the generic settings title.
                        run.title =
                            profileName ?: resources.getString(R.string.title_section_settings)
                        val it = run.title
                        if (it != null) {
                            run.titleBar.title = it
                            run.titleBar.titleView?.text = it
                        }
                    }
                }
            }
        }

        // Sends the screen-open event at most once per resume.
        if (trackedScreen == null) {
            val event = ScreenOpenEvent("ProfileDetail", "ProfileDetail")
            AnalyticsHub.getInstance().track(event)
            trackedScreen = event
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the progress bar so that it is not left showing when the screen returns.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.apply {
            visibility = View.GONE
        }
        trackedScreen = null
    }

    override fun onStart() {
        super.onStart()
        childFragmentManager.fragments.let {
            // The preference screen is taken only when the settings child is the last child
            // fragment. Otherwise preferenceScreen keeps its earlier value or stays uninitialized.
            when (it.lastOrNull()) {
                is MainSettingsFragment -> {
                    preferenceScreen = mainSettingsFragment.preferenceScreen
                    attachPreferenceListeners()
                    updatePreferenceStates()
                }
            }
        }
        profilePresenter =
            ActivityHolder(
                ApplicationActivity.getApplicationAssembler(),
                activity
            )
    }


    override fun onSettingsClosed() {
        // Drops the callback and reloads the profile list from the view model.
        detailCallback = null
        viewModel.dispatch(LoadProfilesAction)
    }

    override fun onPinDialogDismissed() {
        // Dismissing the PIN dialog triggers an avatar load.
        viewModel.dispatch(LoadAvatarsAction)
    }

    companion object {

        const val INITIAL_INDEX = 0

        @JvmStatic
        fun showPinErrorDialog(
            wz: ProfileDetailFragment,
            currentPin: String,
            isNewPin: Boolean
        ) {
            // Shows the PIN confirm error message. PinErrorCallback carries the current PIN and
            // the isNewPin flag so that the retry knows which step it repeats.
            Checks.showPinDialog(
                wz.requireContext(),
                wz.requireActivity().supportFragmentManager,
                R.string.PROFILE_PERSONAL_PIN_CONFIRM_ERROR,
                R.string.GENERIC_ACCEPT,
                PinErrorCallback(currentPin, wz, isNewPin, 0),
                false,
                96
            )
        }

        @JvmStatic
        fun showPinConfirmDialog(
            wz: ProfileDetailFragment,
            newPin: String,
            isConfirmation: Boolean
        ) {
            // Shows the confirm prompt through the same PinErrorCallback type, this time carrying
            // the new PIN and the isConfirmation flag.
            Checks.showPinDialog(
                wz.requireContext(),
                wz.requireActivity().supportFragmentManager,
                R.string.PROFILE_PERSONAL_PIN_CONFIRM,
                R.string.GENERIC_ACCEPT,
                PinErrorCallback(
                    newPin,
                    wz,
                    isConfirmation,
                    1
                ),
                false,
                96
            )
        }

    }

}
