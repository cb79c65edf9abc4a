/*
 * Hosts the settings screen: it puts MainSettingsFragment into its child container, points each
 * preference back at itself through weak references, decides preference visibility by key, and
 * swaps detail fragments into a side detail container or the main container. Preferences call back
 * into showPreferenceDialog, which may first show a PIN dialog, then commits a child transaction
 * and sends analytics when entering or leaving rentals. preferenceScreen is lateinit and set only
 * in onStart when the main list is on top, so the methods that walk it need onStart to have run
 * first. onResume and onPause pair up to register the back-stack listener and the screen-open
 * event.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper
import tv.mirada.iris.screens.settings.fragments.MainSettingsFragment
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import com.talletia.iptvclient.android.idmnc.R
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.lang.ref.WeakReference
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.launch
import tv.mirada.iris.screens.settings.views.IrisChangeProfilePreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference

class SettingsFragment : Fragment(), KeyHandler, SettingsView, ChildFragmentHost {

    companion object {
        /**
         * Starting index shared by the loops that walk the preference screen.
         */
        const val initialValue = 0

        @JvmStatic
        fun showPinConfirmError(settingsFragment: SettingsFragment, key: String) {
            val context = settingsFragment.requireContext()
            val parentFragmentManager = settingsFragment.requireActivity().supportFragmentManager
            Checks.showDialog(
                context,
                parentFragmentManager,
                R.string.HOUSEHOLD_PIN_CONFIRM_ERROR,
                R.string.ok,
                PinConfirmListener(key, settingsFragment, 1),
                false,
                96
            )
        }
    }

    /**
     * Built at construction with the standard XML; onCreate swaps it for the hospitality XML
     * before the first transaction, so the swap must stay ahead of that commit.
     */
    lateinit var mainSettingsFragment: MainSettingsFragment
    /**
     * Assigned in onStart only while MainSettingsFragment is the top child; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceScreen: PreferenceScreen
    lateinit var presenter: SettingsPresenter
    /**
     * The preference whose detail is open; showPreferenceDialog falls back to it when given null,
     * and selectLastPreference highlights it.
     */
    lateinit var lastPreference: IrisPreference
    var detailFragment: Fragment? = null
    /**
     * Non-null once the Settings ScreenOpenEvent has been sent; onPause clears it so the event is
     * sent again on the next resume.
     */
    var settingsSection: ScreenOpenEvent? = null
    var backStackListener: BackStackListener? = null
    var firstLaunch = true

    init {
        mainSettingsFragment = MainSettingsFragment(this, R.xml.fragment_settings_main)
    }

    /**
     * Handles only the back key (keyCode 4 is KEYCODE_BACK); returning false lets the host process
     * the key.
     */
    override fun onBackKeyPressed(event: KeyEvent?): Boolean {
        if (event == null || event.keyCode != 4) {
            return false
        }
        // In multi-pane mode the main list is the first back-stack entry added in onCreate, so a
        // count above one means a detail sits on top and can be popped.
        if (ActionBuilder.isMultiPane()) {
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStack()
                updateTitle(null)
                return true
            }
        }
        // last() throws NoSuchElementException if there are no child fragments; otherwise only the
        // listed detail types are popped, and any other top fragment leaves back handling to the
        // caller.
        return childFragmentManager.fragments.last().let {
            if (it is ParentalFragment || it is ProfileDetailFragment ||
                it is PinFragment || it is FavouriteChannelsFragment ||
                it is SubscriptionFragment || it is VoucherFragment ||
                it is ChannelsScreen || it is ProfileNameFragment) {
                childFragmentManager.popBackStack()
                updateTitle(null)
                true
            } else false
        }
    }

    /**
     * Builds the string "userId;pass", serializes and AES-encrypts it, then launches an external
     * package with the result as an extra; with no user id the template yields "null;<pass>".
     */
    override fun onReset() {
        val context = requireContext()
        val userService = AppContext.userService
        val userId = userService.metadata?.userId
        val pass = CoreHolder.lazyConfig.value.get("pass")
        val token = "$userId;$pass"
        
        // Stays null if any encryption step throws, and the launch below still goes ahead with a
        // null token extra.
        var auth: String? = null
        try {
            val cipher = Cipher.getInstance("AES", "BC")
            val key = SecretKeySpec(EmptyArrays.secretKeyBytes(), "AES")
            // 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, key)
            
            val bttArray = ByteArrayOutputStream()
            // The cipher input is the Java-serialized String, stream header included, not the raw
            // text bytes, so the receiver has to deserialize after decrypting.
            val objOut = ObjectOutputStream(bttArray)
            objOut.writeObject(token)
            objOut.flush()
            
            // Flag 3 is Base64.NO_PADDING | Base64.NO_WRAP, giving a single unpadded line.
            auth = Base64.encodeToString(cipher.doFinal(bttArray.toByteArray()), 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        try {
            // getLaunchIntentForPackage gives null when the package is not installed; the
            // null-safe calls then do nothing, and any exception from the launch drops into the
            // store fallback.
            val intent = context.packageManager.getLaunchIntentForPackage("telecom.televisa.com.izzi")
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
            intent?.addFlags(268435456)
            intent?.action = "android.intent.action.MAIN"
            intent?.putExtra("telecom.televisa.com.izzi.TOKEN", auth)
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                // Tries the market: scheme first; if no store app handles it, the web listing is
                // opened instead, and a failure there is not caught.
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=telecom.televisa.com.izzi")))
            } catch (e2: ActivityNotFoundException) {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=telecom.televisa.com.izzi")))
            }
        }
    }

    /**
     * Walks the top level and one level of categories, refreshing each IrisPreference summary;
     * deeper nesting is not visited.
     */
    override fun onClose() {
        val preferenceCount = preferenceScreen.preferenceCount
        var n = initialValue
        while (n < preferenceCount) {
            val preference = preferenceScreen.getPreference(n)
            if (preference is PreferenceCategory) {
                val itemCount = preference.preferenceCount
                for (i in 0 until itemCount) {
                    val childPreference = preference.getPreference(i)
                    if (childPreference is IrisPreference) {
                        childPreference.initSummary()
                        if (!childPreference.isLocked && childPreference.isSelected) {
                            // Reopens the account info detail against lastPreference, not the
                            // preference being iterated, so the title and highlight stay where
                            // they were.
                            showPreferenceDialog(LoggedAccountInfoFragment(), lastPreference, null)
                        }
                    }
                }
            } else if (preference is IrisPreference) {
                preference.initSummary()
                if (!preference.isLocked && preference.isSelected) {
                    showPreferenceDialog(LoggedAccountInfoFragment(), lastPreference, null)
                }
            }
            n++
        }
    }

    /**
     * Sends the Settings event only when the main list is on top; a detail on top clears the
     * marker so the event is sent again on return, and an empty child list changes nothing.
     */
    fun refreshSettingsSection() {
        val topFragment = childFragmentManager.fragments.lastOrNull()
        if (topFragment != null) {
            if (topFragment is MainSettingsFragment) {
                ensureSettingsSection()
            } else {
                settingsSection = null
            }
        }
    }

    override fun showPreferenceDialog(fragment: Fragment, irisPreference: IrisPreference?, argument: String?) {
        updateTitle(irisPreference)
        // With a null argument this reads lastPreference, which throws if nothing has been
        // selected yet.
        val selectedPreference = irisPreference ?: lastPreference
        lastPreference = selectedPreference
        // Child settings fragments get a back-reference before they are shown.
        if (fragment is SettingsChildFragment) {
            fragment.setSettingsFragment(this)
        }
        // Device management (when the capability asks for a PIN for concurrency) and the two
        // hospitality block preferences are gated: the PIN dialog receives the target fragment and
        // this method returns without any transaction.
        if ((fragment is ManageDevicesFragment && CapabilityDecisions.getDefaultCapabilityDecisions().getAskForPinForConcurrency()) ||
            (irisPreference != null && (irisPreference.key == "parentalBlockedByAgeHospitalityPreference" || irisPreference.key == "parentalBlockedByChannelHospitalityPreference"))
        ) {
            val context = requireContext()
            val parentFragmentManager = requireActivity().supportFragmentManager
            Checks.showDialog(
                context,
                parentFragmentManager,
                R.string.HOUSEHOLD_PIN_TITLE,
                R.string.ok,
                PinPromptListener(this, fragment, 3),
                true,
                64
            )
            return
        }
        // With the detail pane only the detail container is replaced, so the list stays visible
        // and its highlight is refreshed; otherwise the whole list container is replaced and back
        // returns to it.
        if (ActionBuilder.isDetailPaneEnabled()) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.containerSettingsDetails, fragment, null)
            transaction.addToBackStack(null)
            transaction.commit()
            selectLastPreference()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.containerSettings, fragment, null)
            transaction.addToBackStack(fragment.tag)
            transaction.commit()
        }
        // Opening Rentals reports the transition, sends a RENTALS category event with the
        // subsection flag set, and returns early.
        val isRentals = fragment is RentalsFragment
        if (isRentals) {
            ApplicationNavigationManager.reportAppTransition("RENTALS", true, null)
            val eventBuilder = ValueRoleHolder(2)
            eventBuilder.putSetting(EventField.ACTION, EventAction.CATEGORY)
            eventBuilder.putSetting(EventField.NAME, "RENTALS")
            eventBuilder.putSetting(EventField.LABEL, "RENTALS")
            eventBuilder.putSetting(EventField.VIEW, EventView.PREFERENCES)
            eventBuilder.setRootFlag(false)
            eventBuilder.putSetting(EventField.SECTION, SectionType.RENTALS)
            eventBuilder.putSetting(EventField.SUBSECTION, true)
            val eventState = eventBuilder.build()
            AnalyticsTracker.getInstance().sendEvent(eventState)
            return
        }
        // For any other fragment a SETTINGS event is sent only if the tracker still reports
        // RENTALS, marking the return from rentals; for example, opening Parental right after
        // Rentals sends SETTINGS, while opening it from plain settings sends nothing.
        val instance = AnalyticsTracker.getInstance()
        if (instance.currentSectionType() == SectionType.RENTALS) {
            ApplicationNavigationManager.reportAppTransition("SETTINGS", false, null)
            val settingsEventBuilder = ValueRoleHolder(2)
            settingsEventBuilder.putSetting(EventField.ACTION, EventAction.CATEGORY)
            settingsEventBuilder.putSetting(EventField.NAME, "SETTINGS")
            settingsEventBuilder.putSetting(EventField.LABEL, "SETTINGS")
            settingsEventBuilder.putSetting(EventField.VIEW, EventView.PREFERENCES)
            settingsEventBuilder.setRootFlag(false)
            settingsEventBuilder.putSetting(EventField.SECTION, SectionType.SETTINGS)
            settingsEventBuilder.putSetting(EventField.SUBSECTION, false)
            instance.sendEvent(settingsEventBuilder.build())
        }
    }

    /**
     * Pops one child entry; unlike onBackKeyPressed it leaves the title unchanged.
     */
    override fun onBack() {
        childFragmentManager.popBackStack()
    }

    /**
     * Two stages: a feature or capability check chosen by key (unknown keys pass), then debug and
     * developer keys are kept only for test subscribers.
     */
    fun shouldShowPreference(key: String): Boolean {
        val booleanValue = when (key) {
            "profilesCategory" -> {
                (CoreHolder.getProfilesPreferences() as PreferenceEditor).isProfilesEnabled()
            }
            "notificationsCategory" -> {
                AppContext.irisDynamicConfigurationProvider.isFeatureEnabled(FeatureKey.PUSH_ENABLED)
            }
            "STBListPreference" -> {
                if (AppContext.liveTvService.getDevices() == null) {
                    false
                } else {
                    // getDevices is called again here, and the !! relies on it still being
                    // non-null; a device counts only if it is a ChannelInfo and not an
                    // EmptyHolder.
                    val hasDevicesInfo = AppContext.liveTvService.getDevices()!!.devices.any { deviceInfo: IDeviceInfo? ->
                        deviceInfo is ChannelInfo && deviceInfo !is EmptyHolder
                    }
                    // Even with matching devices the entry is hidden on the alternate flavor.
                    hasDevicesInfo && !CapabilityDecisions.getDefaultCapabilityDecisions().isAlternateFlavor()
                }
            }
            "downloadsCategory" -> {
                ServiceLocator.createUserSettingsService().isDownloadEnabled()
            }
            "changeProfilePreference" -> {
                (CoreHolder.getProfilesPreferences() as PreferenceEditor).isProfilesEnabled()
            }
            "myVouchersPreference" -> {
                ServiceLocator.createUserSettingsService().hasVouchers() &&
                    CapabilityDecisions.getDefaultCapabilityDecisions().getVouchersEnabled() &&
                    !ServiceLocator.createUserSettingsService().isHospitality()
            }
            "purchasesHistoryPreference" -> {
                // Visible only when purchases are enabled and the user is in hospitality mode.
                if (CapabilityDecisions.getDefaultCapabilityDecisions().isPurchasesEnabled()) {
                    ServiceLocator.createUserSettingsService().isHospitality()
                } else {
                    false
                }
            }
            "parentalPassToPurchasesPreference" -> {
                if (CapabilityDecisions.getDefaultCapabilityDecisions().isPurchasesEnabled()) {
                    val userSettingsService = ServiceLocator.createUserSettingsService()
                    // Visible when the pass-to-purchases setting is cached and is not a
                    // FreeSubscription.
                    val setting = userSettingsService.settingsCache.valuesByKey[SettingId.PASS_TO_PURCHASES]
                    setting != null && setting !is FreeSubscription
                } else {
                    false
                }
            }
            "parentalBlockedByAgeHospitalityPreference",
            "parentalBlockedByChannelHospitalityPreference" -> {
                // Without a current profile these entries are shown; otherwise they follow the
                // profile's enabled flag.
                val profile = ServiceLocator.createProfileRepository().current()
                if (profile != null) profile.enabled else true
            }
            "mncConnectToPayTV" -> {
                true
            }
            "biometricStatusPreference" -> {
                BiometricStatus(requireActivity(), requireContext()).isAvailable()
            }
            "goIzziAppPreference" -> {
                // Shown only for a package name containing the checked substring, and never in
                // hospitality mode.
                if (requireContext().packageName.contains("izzigo")) {
                    !ServiceLocator.createUserSettingsService().isHospitality()
                } else {
                    false
                }
            }
            "mncHelpPreference" -> {
                true
            }
            "mncSubsPurchasesHistory" -> {
                true
            }
            "mncVoucherRedemption" -> {
                AppContext.irisDynamicConfigurationProvider.isFeatureEnabled(FeatureKey.SETTINGS_VOUCHER_ENABLED)
            }
            else -> true
        }
        // A false feature check returns before the debug-key test is reached.
        if (!booleanValue) {
            return false
        }
        // Debug and developer entries are only shown to test subscribers
        return if (key == "chromecastAppIdCategory" || key == "metrixCategory" || key == "timeFormatModeCategory" ||
            key == "customMenuTargetCategory" || key == "debugInfoCategory" || key == "serverConfigCategory" ||
            key == "ignoreSSLErrorsCategory" || key == "fakeAdInsertionCategory" || key == "debugPlayerInfoCategory" ||
            key == "enableProfilePreference") {
            // A missing user service, metadata or subscriber gives null, which does not equal
            // "Test", so the debug entry is hidden.
            AppContext.userService?.metadata?.subscriber?.usage == "Test"
        } else {
            true
        }
    }

    /**
     * Sends the Settings screen-open event at most once until settingsSection is cleared.
     */
    fun ensureSettingsSection() {
        if (settingsSection == null) {
            val screenOpenEvent = ScreenOpenEvent("Settings", "Settings", null, null)
            BridgeFactory.getInstance().send(screenOpenEvent)
            settingsSection = screenOpenEvent
        }
    }

    /**
     * The profile-PIN switch is saved in a coroutine on this fragment's lifecycleScope, which is
     * cancelled when the fragment is destroyed; the parental status switch shows or hides the two
     * hospitality block entries.
     */
    fun updateParentalPreferences(key: String?, enabled: Boolean) {
        if (key == "pinToAddProfilesPreference") {
            lifecycleScope.launch(block = PinToggleCoroutine(this, enabled, null))
        } else if (key == "parentalStatusPreference") {
            // findPreference also searches inside categories; an absent entry yields null and is
            // skipped.
            val ageBlockPreference = preferenceScreen.findPreference<IrisPreference>("parentalBlockedByAgeHospitalityPreference")
            val channelBlockPreference = preferenceScreen.findPreference<IrisPreference>("parentalBlockedByChannelHospitalityPreference")
            ageBlockPreference?.setVisible(enabled)
            channelBlockPreference?.setVisible(enabled)
        }
    }

    /**
     * Logs the user out: records the Close navigation, clears the session and stored profile
     * preferences, then resets the app lifecycle.
     */
    override fun onRefresh() {
        val closeHolder = CloseHolder()
        closeHolder.value = AppContext.userService
        ApplicationNavigationManager.trackNavigation("Close", "STATE", "Close")
        (closeHolder.value as UserService?)?.clearSession()
        (CoreHolder.getProfilesPreferences() as PreferenceEditor).clear()
        AppLifecycle.reset()
    }

    /**
     * Clears the selection on each IrisPreference at the top level and one level down, then
     * selects lastPreference, so exactly one entry in those levels stays highlighted.
     */
    fun selectLastPreference() {
        val preferenceCount = preferenceScreen.preferenceCount
        var n = initialValue
        while (n < preferenceCount) {
            val preference = preferenceScreen.getPreference(n)
            if (preference is PreferenceCategory) {
                val itemCount = preference.preferenceCount
                for (i in 0 until itemCount) {
                    if (preference.getPreference(i) is IrisPreference) {
                        (preference.getPreference(i) as IrisPreference).apply {
                            isSelected = false
                            updateBackground()
                        }
                    }
                }
            } else if (preference is IrisPreference) {
                preference.apply {
                    isSelected = false
                    updateBackground()
                }
            }
            n++
        }
        // lastPreference is a direct reference, so it is highlighted even if it sits deeper than
        // the loop reaches.
        lastPreference.apply {
            isSelected = true
            updateBackground()
        }
    }

    /**
     * Both a category and each of its direct children are evaluated by key, so a child of a hidden
     * category still gets its own visibility; a preference with no key fails the non-null key
     * parameter check.
     */
    fun updatePreferenceVisibility() {
        for (n in initialValue until preferenceScreen.preferenceCount) {
            val preference = preferenceScreen.getPreference(n)
            preference.isVisible = shouldShowPreference(preference.key)
            if (preference is PreferenceCategory) {
                for (i in initialValue until preference.preferenceCount) {
                    val childPreference = preference.getPreference(i)
                    childPreference.isVisible = shouldShowPreference(childPreference.key)
                }
            }
        }
    }

    /**
     * Reads the screen from mainSettingsFragment directly, so it does not need onStart to have set
     * the field.
     */
    fun syncPinToggle() {
        val irisSwitchPreference = mainSettingsFragment.preferenceScreen.findPreference<IrisSwitchPreference>("pinToAddProfilesPreference")
        if (irisSwitchPreference != null) {
            // Missing metadata or subscriber leaves the switch unchecked through the false
            // default.
            val isProfilePinRequired = presenter.loader.session.metadata?.subscriber?.isCreateProfilePinRequired
            // switchWidget is null until the switch view is bound, and then nothing changes.
            val switchWidget = irisSwitchPreference.switchWidget
            switchWidget?.isChecked = isProfilePinRequired ?: false
        }
    }

    fun updateTitle(irisPreference: IrisPreference?) {
        // Returns without doing anything while the fragment is detached and activity is null.
        for (fragment in activity?.supportFragmentManager?.fragments ?: return) {
            if (fragment is SectionTitleFragment) {
                // The template turns a null summaryText into the text "null"; a null preference
                // gives the default section title.
                val summaryText = if (irisPreference != null) {
                    "${irisPreference.summaryText}"
                } else {
                    resources.getString(R.string.title_section_settings)
                }
                
                fragment.title = summaryText
                val title = fragment.title
                if (title != null) {
                    // Copies the title into the holder and its TextView so the visible header
                    // updates immediately.
                    val holder = fragment.holder
                    holder.title = title
                    holder.textView?.text = title
                }
            }
        }
    }

    /**
     * Non-cancellable, so it closes only through OK, which checks the re-entered password for the
     * fragment, or Cancel, which hands the switch listener to CancelListener.
     */
    fun showPasswordErrorDialog(fragment: Fragment, enablerSwitchListener: EnablerSwitchListener?) {
        val builder = AlertDialog.Builder(requireContext())
        // The cast throws if the view does not exist yet or has been destroyed.
        val viewGroup = view as ViewGroup
        val inflateView = ContentMapper.inflateView(viewGroup, R.layout.preference_error_password_popup, false)
        builder.setView(inflateView)
        val editText = inflateView.findViewById<EditText>(R.id.preference_error_password_popup_edittext)
        editText.transformationMethod = PasswordTransformationMethod()
        // The label joins the error code text and the try-again text with one space.
        val string = "${resources.getString(R.string.iris_error_reintroduce_password_code)} ${resources.getString(R.string.GENERIC_TRY_AGAIN_BUTTON)}"
        val titleView = inflateView.findViewById<TextView>(R.id.preference_error_password_popup_title)
        val labelView = inflateView.findViewById<TextView>(R.id.preference_error_password_popup_label)
        titleView.setText(R.string.iris_error_reintroduce_password)
        labelView.text = string
        builder.setCancelable(false)
        builder.setPositiveButton(resources.getString(R.string.pref_popup_ok), PasswordOkListener(editText, this, fragment, enablerSwitchListener))
        builder.setNegativeButton(resources.getString(R.string.GENERIC_CANCEL), CancelListener(enablerSwitchListener, 2))
        val dialog: Dialog = builder.create()
        Checks.prepareDialog(dialog)
        dialog.show()
    }

    /**
     * After the alert, the profile-PIN switch is reset from session data so it shows the stored
     * state rather than the failed toggle.
     */
    fun showUpdateError() {
        Checks.showAlert(
            requireContext(),
            null,
            getString(R.string.iris_error_update),
            R.string.popup_ok,
            UpdateErrorListener(25),
            null,
            null,
            196
        )
        syncPinToggle()
    }

    /**
     * The OK listener gets the entered text, the target fragment and showError; the dialog can
     * only be closed with its buttons.
     */
    fun showPasswordPopup(titleRes: Int, fragment: Fragment, enablerSwitchListener: EnablerSwitchListener?, showError: Boolean) {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup = view as ViewGroup
        val inflateView = ContentMapper.inflateView(viewGroup, R.layout.preference_popup_password, false)
        val editText = inflateView.findViewById<EditText>(R.id.preference_popup_label_edittext)
        editText.transformationMethod = PasswordTransformationMethod()
        builder.setCancelable(false)
        builder.setPositiveButton(
            resources.getString(R.string.pref_popup_ok),
            PasswordPopupListener(editText, this, fragment, showError, enablerSwitchListener, 1)
        )
        builder.setNegativeButton(resources.getString(R.string.GENERIC_CANCEL), CancelListener(enablerSwitchListener, 1))
        builder.setView(inflateView)
        (inflateView.findViewById<TextView>(R.id.preference_popup_label_title)).text = resources.getString(titleRes)
        (inflateView.findViewById<TextView>(R.id.preference_popup_label_text)).text = resources.getString(R.string.password_popup_label)
        val dialog: Dialog = builder.create()
        Checks.prepareDialog(dialog)
        dialog.show()
    }

    /**
     * Differs from showPinPrompt only in the title, the listener mode (0 here, 1 there) and the
     * trailing dialog arguments.
     */
    fun showPinError(callback: PinCallback) {
        val context = requireContext()
        val parentFragmentManager = requireActivity().supportFragmentManager
        Checks.showDialog(
            context,
            parentFragmentManager,
            R.string.HOUSEHOLD_PIN_ERROR,
            R.string.ok,
            PinDialogListener(this, callback, 0),
            false,
            96
        )
    }

    fun showPinPrompt(callback: PinCallback) {
        val context = requireContext()
        val parentFragmentManager = requireActivity().supportFragmentManager
        Checks.showDialog(
            context,
            parentFragmentManager,
            R.string.HOUSEHOLD_PIN_TITLE,
            R.string.ok,
            PinDialogListener(this, callback, 1),
            true,
            64
        )
    }

    /**
     * A missing handler or a null intent is caught and logged, so the caller does not crash.
     */
    override fun startIntent(intent: Intent?) {
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * messageRes must be non-null because of the !!; a null errorCodeRes hides the code view (8 is
     * View.GONE).
     */
    override fun updateProgress(messageRes: Int?, errorCodeRes: Int?) {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup = view as ViewGroup
        val inflateView = ContentMapper.inflateView(viewGroup, R.layout.preference_error_popup, false)
        builder.setView(inflateView)
        val labelView = inflateView.findViewById<TextView>(R.id.preference_error_popup_label)
        val errorCodeView = inflateView.findViewById<TextView>(R.id.preference_error_popup_errorcode)
        labelView.setText(messageRes!!)
        if (errorCodeRes == null) {
            errorCodeView.visibility = 8
        } else {
            errorCodeView.setText(errorCodeRes)
        }
        builder.setCancelable(true)
        builder.setPositiveButton(resources.getString(R.string.pref_popup_ok), null)
        val dialog: Dialog = builder.create()
        Checks.prepareDialog(dialog)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is applied before the child fragment is added.
        activity?.let { ExtendedWriter.setScreenOrientation(it, 1) }
        
        // Hospitality users get the hospitality XML; this has to come before the transaction that
        // adds the list.
        if (ServiceLocator.createUserSettingsService().isHospitality()) {
            mainSettingsFragment = MainSettingsFragment(this, R.xml.fragment_settings_main_hospitality)
        }
        
        // The main list goes on the back stack, which gives onBackKeyPressed the single base entry
        // it counts against.
        CommonHelpers.createTransaction(childFragmentManager, childFragmentManager).apply {
            replace(R.id.containerSettings, mainSettingsFragment, null)
            addToBackStack(null)
            commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, fragmentContainer: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new presenter is built each time the view is created, from the user service, feature
        // registry and profile repository.
        presenter = SettingsPresenter(
            this,
            ProfileLoader(AppContext.userService, 0),
            ServiceLocator.createFeatureRegistry(),
            UserServiceAdapter(AppContext.userService, 2),
            ServiceLocator.createProfileRepository()
        )
        return inflater.inflate(R.layout.fragment_settings, fragmentContainer, false)
    }

    override fun onPause() {
        super.onPause()
        // Removes the listener registered in onResume so listeners do not pile up across resumes.
        backStackListener?.let {
            childFragmentManager.removeOnBackStackChangedListener(it)
            backStackListener = null
        }
        settingsSection = null
    }

    override fun onResume() {
        super.onResume()
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent_color))
        // Back-stack tracking happens only in multi-pane mode, where details change while the list
        // stays visible; single-pane just sends the screen event.
        if (ActionBuilder.isMultiPane()) {
            val backStackListener = BackStackListener(this, 3)
            childFragmentManager.addOnBackStackChangedListener(backStackListener)
            this.backStackListener = backStackListener
            refreshSettingsSection()
        } else {
            ensureSettingsSection()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs only when the main list is the top child, so preferenceScreen is not assigned while
        // a detail is showing.
        if (childFragmentManager.fragments.lastOrNull() is MainSettingsFragment) {
            preferenceScreen = mainSettingsFragment.preferenceScreen
            val preferenceCount = preferenceScreen.preferenceCount
            var n = initialValue
            while (n < preferenceCount) {
                val preference = preferenceScreen.getPreference(n)
                if (preference is PreferenceCategory) {
                    val itemCount = preference.preferenceCount
                    for (i in 0 until itemCount) {
                        val childPreference = preference.getPreference(i)
                        // Weak references let preferences call back into this fragment without
                        // keeping it alive; inside categories IrisChangeProfilePreference is not
                        // matched.
                        when (childPreference) {
                            is IrisPreference -> childPreference.settingsFragmentRef = WeakReference(this)
                            is IrisSwitchPreference -> childPreference.settingsFragment = WeakReference(this)
                        }
                    }
                } else {
                    when (preference) {
                        is IrisPreference -> preference.settingsFragmentRef = WeakReference(this)
                        is IrisSwitchPreference -> preference.settingsFragment = WeakReference(this)
                        is IrisChangeProfilePreference -> preference.settingsFragmentRef = WeakReference(this)
                    }
                }
                n++
            }
            updatePreferenceVisibility()
            // With the detail pane, the account entry "userPreference" is opened by default; the
            // !! throws if the XML lacks it.
            if (ActionBuilder.isDetailPaneEnabled()) {
                lastPreference = mainSettingsFragment.preferenceScreen.findPreference<Preference>("userPreference")!! as IrisPreference
                showPreferenceDialog(LoggedAccountInfoFragment(), lastPreference, null)
            }
            // The section key is removed from the arguments so it opens once, and only when both
            // the preference and its fragment are found; in detail-pane mode it replaces the
            // default detail opened above.
            arguments?.getString("sectionKey")?.let {
                arguments?.remove("sectionKey")
                val sectionPreference = preferenceScreen.findPreference<IrisPreference>(it)
                val sectionFragment = BinaryEncoder.fragmentFor(it)
                if (sectionPreference != null && sectionFragment != null) {
                    showPreferenceDialog(sectionFragment, sectionPreference, null)
                }
            }
        }
    }
}
