/*
 * Hosts the settings screen: it puts a preference list into a child container, links each
 * preference back to this fragment, and opens detail fragments either beside the list (dual pane)
 * or in place of it (single pane). onCreate picks the preference XML and commits the list. Once
 * that list is the top child, onStart binds the preferences, applies isPreferenceVisible, opens
 * account info in dual pane and honours a "sectionKey" argument. pushFragment is the common way to
 * open a detail: it can first require a household PIN and it updates the navigation stack. The
 * presenter's view callbacks mostly show PIN and error dialogs, and the lateinit fields
 * preferenceScreen, lastPreference, presenter and fragmentToOpen must be assigned before anything
 * reads them.
 */
package tv.mirada.iris.screens.settings.fragments

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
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
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

import com.talletia.iptvclient.android.idmnc.R

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.lang.ref.WeakReference

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.launch

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showAlertDialogWithDefaults
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.NPVR
import tv.mirada.iris.android.androidinterface.model.STB
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.televisa.framescreens.view.SecondaryFrameScreenFragment
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.application.IzziAppHelper
import tv.mirada.iris.domain.biometrics.InspireBiometricManager
import tv.mirada.iris.domain.user.GetSubscriberUseCase
import tv.mirada.iris.domain.user.LogoutUseCase
import tv.mirada.iris.domain.user.UpdateSubscriberUseCase
import tv.mirada.iris.presenters.SettingsHandheldFragmentContract
import tv.mirada.iris.presenters.SettingsHandheldPresenter
import tv.mirada.iris.screens.profiles.ProfilesPreferencesImpl
import tv.mirada.iris.screens.profiles.view.ProfileDetailFragmentHandheld
import tv.mirada.iris.screens.profiles.view.ProfileNameFragment
import tv.mirada.iris.screens.settings.enablers.ParentalControlEnabler
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.screens.settings.views.IrisChangeProfilePreference
import tv.mirada.iris.screens.settings.views.IrisPreference
import tv.mirada.iris.screens.settings.views.IrisSwitchPreference
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.inflateLayout
import tv.mirada.iris.uiframework.utils.isDualPane
import tv.mirada.iris.uiframework.utils.isLargeScreen

import unnamed.DismissClickListener
import unnamed.EnablerCancelListener
import unnamed.PasswordConfirmListener
import unnamed.PasswordPopupConfirmListener

/**
 * The SettingsFragment is the base fragment to navigate to settings.
 * This fragment has a divider view to show different layouts when is shown in the phone portrait(one panel) or tablet
 * landscape(second panel).
 *
 */
class SettingsFragment : Fragment(), PreferenceFragment, SettingsHandheldFragmentContract.View, InspireKeyEvent {
    /************************************************************************
     * Interface methods
     ************************************************************************/
    override fun onKeyEvent(keyCode: KeyEvent?): Boolean {
        // Only the back key is handled here; a null event or any other key returns false so the
        // host can deal with it.
        if (keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_BACK) {
            // At least one child fragment must be attached, because last() throws on an empty
            // list; the list committed in onCreate normally meets this.
            val lastFragment = childFragmentManager.fragments.last()

            // On large screens any back stack deeper than one entry is popped, since the first
            // entry is the main list from onCreate. On other screens only the listed detail
            // fragments are popped, so back on the main list falls through to the host.
            if ((isLargeScreen() && childFragmentManager.backStackEntryCount > 1) ||
                lastFragment is SoftwareLicensesFragment ||
                lastFragment is ProfileDetailFragmentHandheld ||
                lastFragment is SettingFragmentLoggedParentalBlockedByAge ||
                lastFragment is SettingFragmentFavouriteChannels ||
                lastFragment is SettingFragmentLoggedDefaultLanguagesAudio ||
                lastFragment is SettingFragmentLoggedDefaultLanguagesSubtitles ||
                lastFragment is SettingFragmentLoggedParentalBlockedByChannel ||
                lastFragment is ProfileNameFragment
            ) {
                // pop the top fragment and show the previous settings fragment
                childFragmentManager.popBackStackImmediate()
                // pushFragment set the toolbar title to the detail being left, so it is reset to
                // the generic settings title.
                updateSecondaryTitle(null)
                // Returning true consumes the key so the host does not also navigate back.
                return true
            }
        }
        return false
    }

    /**
     * Leaving settings this way logs the user out and clears stored state. The service is assigned
     * first because the use case is only used here as a holder for it.
     */
    override fun onBackPressed() {
        // Logout the user
        val logoutUseCase = LogoutUseCase()
        logoutUseCase.userService = AndroidIrisInterface.getUserService()

        // Assemblers must be initialised before navigation tracking runs and before
        // profilesPreferences is read below.
        Assemblers.ensureInitialised()
        ApplicationNavigationManager.trackNavigation("Close", "STATE", "Close")

        // Safe call: with no user service the logout is skipped, but profile and app preferences
        // are still reset.
        logoutUseCase.userService?.logout()
        (Assemblers.profilesPreferences as ProfilesPreferencesImpl).resetProfilePreferences()
        // App configuration preferences are cleared last, after the profile preferences.
        AppConfig.clearPreferences()
    }

    /**
     * Maps a preference key to visibility in two passes. The first when returns directly for keys
     * that have their own rule. The second hides test-only keys unless the subscriber's usage is
     * exactly "Test". Any other key, including unknown ones, stays visible. Example:
     * "metrixCategory" with usage "Live" gives false; with no user, usage is null, which is not
     * "Test", so it gives false too.
     */
    fun isPreferenceVisible(key: String): Boolean {
        when (key) {
            "mncVoucherRedemption" -> return AndroidIrisInterface.getIrisDynamicConfigurationProvider().getBoolean(
                IrisDynamicConfigurationKey.SETTINGS_VOUCHER_ENABLED
            )
            "downloadsCategory" -> {
                val useCase =
                    Assemblers.useCaseAssembler.createUserFeaturesUseCase()
                // The downloads category is shown only when the user features report
                // DNP_AVAILABLE.
                return useCase.hasFeature("DNP_AVAILABLE", false)
            }
            "profilesCategory", "changeProfilePreference" -> {
                // The category and its change-profile entry share the same profiles-enabled flag.
                return (Assemblers.profilesPreferences as ProfilesPreferencesImpl).isProfilesEnabled()
            }
            "biometricStatusPreference" -> {
                // Hide when biometric authentication is not available on the device
                val biometricManager = InspireBiometricManager(requireActivity(), requireContext())
                // Building the manager needs an attached fragment, because requireActivity and
                // requireContext throw otherwise.
                return biometricManager.isAvailable()
            }
            "parentalBlockedByAgeHospitalityPreference", "parentalBlockedByChannelHospitalityPreference" -> {
                val profile = Assemblers.useCaseAssembler.createActiveProfileUseCase().getActiveProfile()
                // With no active profile the hospitality parental rows default to visible.
                return profile?.isParentalControlEnabled ?: true
            }
            "myVouchersPreference" -> {
                val useCase =
                    Assemblers.useCaseAssembler.createUserFeaturesUseCase()
                // All three must hold: impulse subscription on, vouchers capability on, and
                // hospitality off.
                return useCase.isImpulseSubscriptionEnabled() &&
                    CapabilityDecisions.getDefault().vouchersEnabled &&
                    !useCase.isHospitalityEnabled()
            }

            "notificationsCategory" -> {
                return AndroidIrisInterface.getIrisDynamicConfigurationProvider()
                    .getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED)
            }
            "goIzziAppPreference" -> {
                // Visible only when this app's own package name contains a fixed substring
                // (case-sensitive) and hospitality is off.
                return requireContext()
                    .packageName
                    .contains("izzigo", ignoreCase = false) &&
                    !(Assemblers.useCaseAssembler.createUserFeaturesUseCase().isHospitalityEnabled())
            }
            "STBListPreference" -> {
                // The device service must be a DeviceRepository or the cast throws. A null device
                // list gives a null stb, and NPVR devices are skipped even when they are also STB.
                val stb =
                    (AndroidIrisInterface.getDeviceService() as DeviceRepository).getDevices()?.devices?.firstOrNull { it is STB && it !is NPVR }
                // Shown only when a qualifying set-top box exists and the flavor flag is off.
                return stb != null && !CapabilityDecisions.getDefault().afizzionadosFlavor
            }
            "parentalPassToPurchasesPreference" -> {
                return CapabilityDecisions.getDefault().onDemandSectionEnabled &&
                    Assemblers.useCaseAssembler.createUserFeaturesUseCase().isImpulseSubscriptionEnabled()
            }
            "purchasesHistoryPreference" -> {
                // When on-demand is enabled, visibility follows the hospitality flag; otherwise
                // the row is hidden.
                if (CapabilityDecisions.getDefault().onDemandSectionEnabled) {
                    return Assemblers.useCaseAssembler.createUserFeaturesUseCase().isHospitalityEnabled()
                }
                return false
            }
        }

        // Only reached for keys that the first when did not return for.
        when (key) {
            "chromecastAppIdCategory", "metrixCategory", "timeFormatModeCategory", "customMenuTargetCategory",
            "debugInfoCategory", "serverConfigCategory", "ignoreSSLErrorsCategory", "fakeAdInsertionCategory",
            "debugPlayerInfoCategory", "enableProfilePreference" -> {
                // these preferences are only shown to test subscribers
                val usage = AndroidIrisInterface.getUserService()?.getUser()?.subscriber?.usage
                // A missing user or subscriber also hides these rows, since null is not "Test".
                if (usage != "Test") {
                    return false
                }
            }
        }
        // Default: any key without a rule is visible.
        return true
    }

    /**
     * Only two keys react to switch changes; all other keys are ignored.
     */
    fun handleSwitchClick(key: String, checked: Boolean) {
        if (key == "pinToAddProfilesPreference") {
            // The PIN-for-profiles change runs as a coroutine in lifecycleScope with the new
            // checked state, so it is cancelled when the fragment lifecycle is destroyed.
            lifecycleScope.launch(block = SettingsFragmentOnClickSwitchClosure(this@SettingsFragment, checked))
        } else if (key == "parentalStatusPreference") {
            // Both lookups return null when the current XML lacks the key; the safe calls below
            // then do nothing.
            val blockedByAge = this@SettingsFragment.preferenceScreen.findPreference<IrisPreference>(
                "parentalBlockedByAgeHospitalityPreference"
            )
            val blockedByChannel = this@SettingsFragment.preferenceScreen.findPreference<IrisPreference>(
                "parentalBlockedByChannelHospitalityPreference"
            )

            // The two hospitality parental rows follow the switch directly here;
            // isPreferenceVisible is not run again.
            if (checked) {
                blockedByAge?.isVisible = true
                blockedByChannel?.isVisible = true
            } else {
                blockedByAge?.isVisible = false
                blockedByChannel?.isVisible = false
            }
        }
    }

    /**
     * Walks the top-level preferences and one level of categories, refreshing each IrisPreference
     * summary. A row that is both disabled and selected causes account info to be opened. Both
     * preferenceScreen and lastPreference must already be set by onStart, or reading them throws.
     */
    override fun onResumed() {
        for (i in 0 until preferenceScreen.preferenceCount) {
            val pref = preferenceScreen.getPreference(i)
            if (pref is PreferenceCategory) {
                for (j in 0 until pref.preferenceCount) {
                    val pref2 = pref.getPreference(j)

                    if (pref2 is IrisPreference) {
                        // The summary is refreshed before the selection check, for every
                        // IrisPreference that is visited.
                        pref2.initSummary()

                        if (!pref2.isEnabled && pref2.isSelected) {
                            val newFragment =
                                SettingFragmentLoggedAccountInfo()
                            pushFragment(newFragment, lastPreference, null)
                        }
                    }
                }
            } else if (pref is IrisPreference) {
                pref.initSummary()
                if (!pref.isEnabled && pref.isSelected) {
                    val newFragment =
                        SettingFragmentLoggedAccountInfo()
                    pushFragment(newFragment, lastPreference, null)
                }
            }
        }
    }

    /**
     * Builds "userId;storedPass" (the password comes from secure storage under "pass"), serialises
     * it, AES-encrypts it with a derived key and Base64-encodes it. It then launches another
     * installed package with the result as an extra, falling back to that package's store page.
     * Example: userId "u1" and stored "p" give the raw text "u1;p".
     */
    override fun refreshScreen() {
        val context = requireContext()

        // get the account data
        val user = AndroidIrisInterface.getUserService().getUser()
        val rawData = "${user?.userId};${
        Assemblers.secureDataStorage.value
            .retrieve("pass")
        }"
        // Stays null if any encryption step fails; the launch below still runs, with a null extra.
        var encryptedData: String? = null

        // encrypt the account data
        try {
            // "AES" with no mode uses the provider's default transformation; it needs the "BC"
            // provider to be registered, and if it is not, the exception is caught below.
            val cipher = Cipher.getInstance("AES", "BC")
            val key = SecretKeySpec(IzziAppHelper.deriveKey(), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val ba = ByteArrayOutputStream()
            // writeObject adds a Java serialization header around the string, so a receiver must
            // read it with ObjectInputStream, not as raw text.
            val out = ObjectOutputStream(ba)
            out.writeObject(rawData)
            out.flush()

            val serializedData = ba.toByteArray()

            // NO_PADDING and NO_WRAP leave out trailing '=' characters and line breaks, so the
            // token is a single line.
            encryptedData = Base64.encodeToString(cipher.doFinal(serializedData), Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (exception: Exception) {
            // Encryption failures are only logged and do not stop the launch attempt.
            exception.printStackTrace()
        }

        try {
            // ask the PackageManager for the LaunchIntent
            val intent =
                context.packageManager.getLaunchIntentForPackage("telecom.televisa.com.izzi")
            // NEW_TASK starts the other app in its own task instead of this app's task.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent?.action = Intent.ACTION_MAIN
            intent?.putExtra(
                "telecom.televisa.com.izzi.TOKEN",
                encryptedData
            )

            context.startActivity(intent)
        } catch (exception: Exception) {
            // Tries the store app first through the market: scheme.
            try {
                // open the Play Store page of the application
                val goToMarket =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=telecom.televisa.com.izzi"))
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // no app handles the market link, open the web page of the store instead
                val goToMarket = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=telecom.televisa.com.izzi"
                    )
                )
                // Used when no app handles the market: link; it opens the store's web page
                // instead.
                context.startActivity(goToMarket)
            }
        }
    }

    /**
     * Prompts again for a new household PIN after the user entered the same PIN; the listener
     * continues the flow with this fragment.
     */
    override fun showSamePinError() {
        requireContext().showPasswordConfirmationWithDefaults(
            requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_ENTER_NEW,
            R.string.ok,
            pinPopupListener = SettingsFragmentCreateSubscriberPinClosure(this)
        )
    }

    /**
     * Launch failures are logged and not rethrown.
     */
    override fun startActivityIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Confirms the PIN change with a single OK button.
     */
    override fun showPinUpdated() {
        showAlertDialogWithDefaults(
            requireContext(),
            optTitle = null,
            optMessage = getString(R.string.HOUSEHOLD_PIN_CHANGED),
            optPositiveButtonTextResource = R.string.popup_ok,
            optPositiveClickListener = DismissClickListener(27)
        )
    }

    /**
     * messageRes must not be null because of the !! below. A null errorCodeRes hides the
     * error-code line instead of showing empty text.
     */
    override fun showErrorMessage(messageRes: Int?, errorCodeRes: Int?) {
        val builder = AlertDialog.Builder(requireContext())
        // The fragment view must exist and be a ViewGroup; it is used only for layout parameters,
        // since attachToRoot is false.
        val view = inflateLayout(this.view as ViewGroup, R.layout.preference_error_popup, false)
        builder.setView(view)

        val label = view.findViewById<View>(R.id.preference_error_popup_label) as TextView
        val errorCodeView = view.findViewById<View>(R.id.preference_error_popup_errorcode) as TextView
        label.setText(messageRes!!)

        if (errorCodeRes == null) {
            errorCodeView.visibility = View.GONE
        } else {
            errorCodeView.setText(errorCodeRes)
        }
        builder.setCancelable(true)
        // A null listener makes OK simply dismiss the dialog.
        builder.setPositiveButton(
            resources.getString(R.string.pref_popup_ok),
            null as DialogInterface.OnClickListener?
        )
        val alertDialog = builder.create()
        // The popup background is applied after create() and before show().
        alertDialog.setPopupBackground()
        alertDialog.show()
    }

    /**
     * Shows the household PIN popup in parental-control mode and hands the suspend callback to its
     * listener, so the caller's code runs with the entered PIN.
     */
    override fun requestPinInput(handleCorrectPin: suspend (String) -> Unit) {
        requireContext().showPasswordConfirmationWithDefaults(
            requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_TITLE,
            R.string.ok,
            pinPopupListener = SettingsFragmentShowSubscriberPinPopupClosure(this, handleCorrectPin),
            isParentalControl = true
        )
    }

    /**
     * This view callback starts the presenter's PIN edit flow rather than showing an indicator.
     */
    override fun showLoadingIndicator() {
        presenter.editSubscriberPin()
    }

    /**
     * Opens fragmentToOpen, which must be assigned before this is called. It routes like
     * pushFragment but without the PIN gate, title update or navigation tracking.
     */
    override fun showPinRequired() {
        if (isDualPane()) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.containerSettingsDetails, fragmentToOpen, null)
            transaction.addToBackStack(null)
            transaction.commit()

            resetPreferenceSelection()
        } else {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.containerSettings, fragmentToOpen, null)
            // In single pane the back stack entry is named by the fragment's tag, which is null
            // for a fragment not yet added.
            transaction.addToBackStack(fragmentToOpen.tag)
            transaction.commit()
        }
    }

    /**
     * Shows the PIN error popup; its listener keeps handleCorrectPin so a later correct entry
     * still runs it.
     */
    override fun requestNewPinInput(handleCorrectPin: suspend (String) -> Unit) {
        requireContext().showPasswordConfirmationWithDefaults(
            requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_ERROR,
            R.string.ok,
            pinPopupListener = SettingsFragmentShowSubscriberPinErrorClosure(
                this,
                handleCorrectPin
            )
        )
    }

    /**
     * This callback shows the PIN error popup with a listener for the blocked-fragment flow.
     */
    override fun hideLoadingIndicator() {
        requireContext().showPasswordConfirmationWithDefaults(
            requireActivity().supportFragmentManager,
            R.string.HOUSEHOLD_PIN_ERROR,
            R.string.ok,
            pinPopupListener = SettingsFragmentShowSubscriberPinErrorBlockedFragmentClosure(this)
        )
    }

    /**
     * Pops the top child entry at once, so the previous settings page is showing when this
     * returns.
     */
    override fun closeSettingsPage() {
        childFragmentManager.popBackStackImmediate()
    }

    /**
     * Shows the update error and then re-syncs the PIN switch from subscriber data, so the switch
     * does not keep a value that failed to save.
     */
    override fun showUpdateError() {
        showAlertDialogWithDefaults(
            requireContext(),
            optTitle = null,
            optMessage = getString(R.string.iris_error_update),
            optPositiveButtonTextResource = R.string.popup_ok,
            optPositiveClickListener = DismissClickListener(26)
        )

        syncPinSwitch()
    }

    /************************************************************************
     * SettingsFragment
     ************************************************************************/
    fun resetPreferenceSelection() {
        // Clears the selection on every IrisPreference, at top level and one category deep, then
        // marks lastPreference as the only selected row. This highlights the row whose detail is
        // open in dual pane, and lastPreference must already be set.
        for (i in 0 until preferenceScreen.preferenceCount) {
            val pref = preferenceScreen.getPreference(i)
            if (pref is PreferenceCategory) {
                for (j in 0 until pref.preferenceCount) {
                    val pref2 = pref.getPreference(j)

                    if (pref2 is IrisPreference) {
                        pref2.isSelected = false
                        // The background reflects the selection state, so each change needs this
                        // redraw.
                        pref2.updateBackground()
                    }
                }
            } else if (pref is IrisPreference) {
                pref.isSelected = false
                pref.updateBackground()
            }
        }

        lastPreference.isSelected = true
        lastPreference.updateBackground()
    }

    /**
     * Applies isPreferenceVisible to each top-level item and to each child of a category, one
     * level deep. Children are set on their own, but a hidden category hides them anyway: for
     * example, "downloadsCategory" false hides the whole group.
     */
    fun updatePreferenceVisibility() {
        for (index in 0 until preferenceScreen.preferenceCount) {
            val pref = preferenceScreen.getPreference(index)
            pref.isVisible = isPreferenceVisible(pref.getKey())

            if (pref is PreferenceCategory) {
                for (j in 0 until pref.preferenceCount) {
                    val pref2 = pref.getPreference(j)
                    pref2.isVisible = isPreferenceVisible(pref2.getKey())
                }
            }
        }
    }

    /**
     * Assigned in onStart from the main list; the visibility, selection and resume walks all read
     * it.
     */
    lateinit var preferenceScreen: PreferenceScreen
    /**
     * The row whose detail is open; pushFragment keeps the previous value when it gets a null
     * preference.
     */
    lateinit var lastPreference: IrisPreference
    var firstOpen: Boolean = true
    lateinit var presenter: SettingsHandheldPresenter

    /**
     * The fragment that showPinRequired opens; it must be assigned before that callback runs.
     */
    lateinit var fragmentToOpen: Fragment
    /**
     * Default list built with the standard XML at construction; onCreate replaces it for
     * hospitality users before committing.
     */
    var mainSettingsFragment: MainSettingsFragment =
        MainSettingsFragment(
            this, R.xml.fragment_settings_main
        )

    /************************************************************************
     * Fragment lifecycle methods
     ************************************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the screen orientation by device type before any child fragment is committed.
        super.onCreate(savedInstanceState)

        activity?.setScreenOrientation(orientation = OrientationMode.DEVICE_TYPE)

        // The hospitality XML must be chosen here, before the commit below uses
        // mainSettingsFragment.
        if ((Assemblers.useCaseAssembler.createUserFeaturesUseCase()).isHospitalityEnabled()) {
            mainSettingsFragment =
                MainSettingsFragment(
                    this, R.xml.fragment_settings_main_hospitality
                )
        }

        // The commit is asynchronous, so the list attaches later; onStart checks that it is the
        // top child before reading its preferenceScreen. Its back stack entry is the single one
        // that onKeyEvent leaves in place on large screens.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.containerSettings, mainSettingsFragment, null)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new presenter with new use cases is built each time the view is created; view
        // callbacks such as showLoadingIndicator rely on it.
        val getSubscriberUseCase = GetSubscriberUseCase(AndroidIrisInterface.getUserService())
        val validateSubscriberPinUseCase =
            Assemblers.useCaseAssembler.createValidateSubscriberPinUseCase()
        val updateSubscriberUseCase = UpdateSubscriberUseCase(AndroidIrisInterface.getUserService())
        presenter =
            SettingsHandheldPresenter(this, getSubscriberUseCase, validateSubscriberPinUseCase, updateSubscriberUseCase, Assemblers.useCaseAssembler.createActiveProfileUseCase())
        // attachToRoot is false because the container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The view background is set to transparent on every resume.
        view?.setBackgroundColor(
            (ContextCompat.getColor(
                requireContext(),
                R.color.transparent_color
            ))
        )
    }

    override fun onStart() {
        super.onStart()

        // Runs only when the main list is the top child. When a detail is on top, binding and
        // initial navigation are skipped, so a restart does not reopen account info over it.
        if (childFragmentManager.fragments.lastOrNull() is MainSettingsFragment) {
            preferenceScreen = mainSettingsFragment.preferenceScreen

            for (i in 0 until preferenceScreen.preferenceCount) {
                val pref = preferenceScreen.getPreference(i)
                if (pref is PreferenceCategory) {
                    for (j in 0 until pref.preferenceCount) {
                        val pref2 = pref.getPreference(j)
                        if (pref2 is IrisPreference) {
                            // A WeakReference stops the preferences from keeping the fragment
                            // alive. Each Iris preference type has its own field, which is why the
                            // branches are separate.
                            pref2.settingsFragmentRef = WeakReference(this)
                        } else if (pref2 is IrisSwitchPreference) {
                            pref2.settingsFragmentRef = WeakReference(this)
                        }
                    }
                } else if (pref is IrisPreference) {
                    pref.settingsFragmentRef = WeakReference(this)
                } else if (pref is IrisSwitchPreference) {
                    pref.settingsFragmentRef = WeakReference(this)
                } else if (pref is IrisChangeProfilePreference) {
                    pref.settingsFragmentRef = WeakReference(this)
                }
            }

            // Visibility is applied after binding, once every row can reach this fragment.
            updatePreferenceVisibility()

            // In dual pane, account info opens in the detail pane with "userPreference" selected;
            // the !! requires that key to be present in whichever XML was chosen.
            if (isDualPane()) {
                lastPreference =
                    mainSettingsFragment.preferenceScreen.findPreference("userPreference")!!
                val newFragment = SettingFragmentLoggedAccountInfo()
                pushFragment(newFragment, lastPreference, null)
            }

            // "sectionKey" is removed before opening, so later onStart calls do not reopen the
            // same section. The section opens only when both the preference and the factory
            // fragment exist.
            val _arguments = this.arguments
            if (_arguments != null) {
                val sectionKey = _arguments.getString("sectionKey")
                if (sectionKey != null) {
                    this.arguments?.remove("sectionKey")
                    val pref = this.preferenceScreen.findPreference<IrisPreference>(sectionKey)
                    val fragment = SettingsFragmentFactory.create(sectionKey)
                    if (pref != null && fragment != null) {
                        pushFragment(fragment, pref, null)
                    }
                }
            }
        }
    }

    /************************************************************************
     * Navigation
     ************************************************************************/
    override fun pushFragment(fragment: Fragment, preference: IrisPreference?, key: String?) {
        // Sets the toolbar title from the preference, or the generic settings title when it is
        // null.
        updateSecondaryTitle(preference)
        lastPreference = preference ?: lastPreference

        // if necessary bind the preference fragment
        if (fragment is SettingsSubFragment) {
            // Binding happens before the PIN gate, so a fragment opened later by the popup
            // listener is already bound.
            fragment.bindPreferenceFragment(this)
        }

        // A PIN is needed for device management when the concurrency capability is set, or for
        // either hospitality parental row.
        val askForPinForConcurrency = fragment is SettingFragmentManageDevices &&
                CapabilityDecisions.getDefault().askForPinForConcurrency

        val openHospitalityParentalControl = preference != null &&
                (
                    preference.key == "parentalBlockedByAgeHospitalityPreference" ||
                        preference.key == "parentalBlockedByChannelHospitalityPreference"
                    )

        if (askForPinForConcurrency || openHospitalityParentalControl) {
            requireContext().showPasswordConfirmationWithDefaults(
                requireActivity().supportFragmentManager,
                R.string.HOUSEHOLD_PIN_TITLE,
                R.string.ok,
                pinPopupListener = SettingsFragmentShowHouseholdPinPopupClosure(this, fragment),
                isParentalControl = true
            )
            // Returns before any transaction or navigation tracking; the popup listener, which
            // holds the fragment, opens it after the PIN step.
            return
        } else if (isDualPane()) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Dual pane replaces only the detail container, so the list stays visible beside it.
            fragmentTransaction.replace(R.id.containerSettingsDetails, fragment, null)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()

            // Highlights lastPreference as the row whose detail is now shown.
            resetPreferenceSelection()
        } else {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            // Single pane replaces the list itself; back pops the entry and brings the list back.
            fragmentTransaction.replace(R.id.containerSettings, fragment, null)
            fragmentTransaction.addToBackStack(fragment.tag)
            fragmentTransaction.commit()
        }

        // Navigation bookkeeping: the rentals page marks a RENTALS subsection. Any other fragment
        // restores a SETTINGS top only when the current section is RENTALS, so ordinary pushes
        // leave the stack as it is.
        when (fragment) {
            is RentalsHistoryFragment -> {
                Assemblers.ensureInitialised()
                ApplicationNavigationManager.reportAppTransition("RENTALS", true, null)

                val navigationEvent =
                    NavigationEventBuilder().apply {
                        setAction(NavigationAction.CATEGORY)
                        setName("RENTALS")
                        setLabel("RENTALS")
                        setView(NavigationScreen.PREFERENCES)
                        setRoot(false)
                        setSection(NavigationSection.RENTALS)
                        setSubsection(true)
                    }.build()
                // replaceTop swaps the current entry instead of pushing a new one, so the
                // navigation history depth stays the same.
                NavigationStack.getInstance().replaceTop(navigationEvent)
            }
            else -> {
                val stack = NavigationStack.getInstance()
                if (stack.currentSection == NavigationSection.RENTALS) {
                    Assemblers.ensureInitialised()
                    ApplicationNavigationManager.reportAppTransition("SETTINGS", false, null)

                    val navigationEvent =
                        NavigationEventBuilder().apply {
                            setAction(NavigationAction.CATEGORY)
                            setName("SETTINGS")
                            setLabel("SETTINGS")
                            setView(NavigationScreen.PREFERENCES)
                            setRoot(false)
                            setSection(NavigationSection.SETTINGS)
                            setSubsection(false)
                        }.build()
                    stack.replaceTop(navigationEvent)
                }
            }
        }
    }

    /************************************************************************
     * Helper methods
     ************************************************************************/
    fun syncPinSwitch() {
        // Sets the switch from the subscriber's createProfilePinRequired, or false when the user
        // or subscriber is missing. It does nothing when the preference is absent or its widget is
        // not yet bound.
        mainSettingsFragment.preferenceScreen
            .findPreference<IrisSwitchPreference>("pinToAddProfilesPreference")
            ?.let {
                val subscriber =
                    this@SettingsFragment.presenter.getSubscriberUseCase.userService.getUser()
                        ?.subscriber
                it.switchWidget?.isChecked = subscriber?.createProfilePinRequired ?: false
            }
    }

    /**
     * Non-cancelable dialog asking for the password again. OK hands the field, this fragment, the
     * target fragment and the enabler to PasswordConfirmListener; Cancel reports
     * ENABLER_CANCEL_PASSWORD_REINTRODUCE to the enabler.
     */
    fun showPasswordReintroducePopup(fragment: Fragment?, enable: ParentalControlEnabler) {
        val builder = AlertDialog.Builder(requireContext())
        val view =
            inflateLayout(this.view as ViewGroup, R.layout.preference_error_password_popup, false)
        builder.setView(view)

        val editText = view.findViewById<EditText>(R.id.preference_error_password_popup_edittext)!!
        // Masks the typed characters.
        editText.transformationMethod = PasswordTransformationMethod()

        // The label is the error text, a space, then the try-again text.
        val message = "${resources.getString(R.string.iris_error_reintroduce_password_code)} ${
        resources.getString(
            R.string.GENERIC_TRY_AGAIN_BUTTON
        )
        }"
        view.findViewById<TextView>(R.id.preference_error_password_popup_title)!!
            .setText(R.string.iris_error_reintroduce_password)
        view.findViewById<TextView>(R.id.preference_error_password_popup_label)!!
            .setText(message)

        // Non-cancelable, so the user must press a button and the enabler always gets either the
        // confirm or the cancel path.
        builder.setCancelable(false)
        builder.setPositiveButton(
            resources.getString(R.string.pref_popup_ok),
            PasswordConfirmListener(
                editText, this@SettingsFragment,
                fragment, enable
            )
        )
        builder.setNegativeButton(
            resources.getString(R.string.GENERIC_CANCEL),
            EnablerCancelListener(enable, ENABLER_CANCEL_PASSWORD_REINTRODUCE)
        )

        val alertDialog = builder.create()
        alertDialog.setPopupBackground()
        alertDialog.show()
    }

    /**
     * Same pattern as the reintroduce dialog, but the title comes from messageRes,
     * enablerConditions goes to the confirm listener, and Cancel reports ENABLER_CANCEL_POPUP.
     */
    fun showPasswordPopup(
        messageRes: Int,
        fragment: Fragment?,
        enable: ParentalControlEnabler,
        enablerConditions: Boolean
    ) {
        val builder = AlertDialog.Builder(requireContext())
        val view = inflateLayout(this.view as ViewGroup, R.layout.preference_popup_password, false)

        val edit = view.findViewById<EditText>(R.id.preference_popup_label_edittext)!!.apply {
            transformationMethod = PasswordTransformationMethod()
        }

        with(builder) {
            setCancelable(false)
            setPositiveButton(
                resources.getString(R.string.pref_popup_ok),
                PasswordPopupConfirmListener(
                    edit,
                    this@SettingsFragment, fragment, enable, enablerConditions
                )
            )
            setNegativeButton(
                resources.getString(R.string.GENERIC_CANCEL),
                EnablerCancelListener(enable, ENABLER_CANCEL_POPUP)
            )
            setView(view)
        }

        view.findViewById<TextView>(R.id.preference_popup_label_title)!!.apply {
            text = resources.getString(messageRes)
        }

        view.findViewById<TextView>(R.id.preference_popup_label_text)!!.apply {
            text = resources.getString(R.string.password_popup_label)
        }

        // The popup background is applied to the created dialog before it is shown.
        builder.create().apply { setPopupBackground() }.show()
    }

    /**
     * Updates the secondary title to let know user the path of the preference
     *
     * @param preference The new preference.
     */
    fun updateSecondaryTitle(preference: IrisPreference?) {
        // Returns silently when the fragment is detached. Only fragments managed directly by the
        // activity's manager are checked, not nested ones.
        val fragments = activity?.supportFragmentManager?.fragments ?: return
        for (fragment in fragments) {
            if (fragment is SecondaryFrameScreenFragment) {
                fragment.title =
                    if (preference != null) "${preference.title}" else this.resources.getString(R.string.title_section_settings)

                val title = fragment.title
                // The stored title is read back and copied to both the toolbar and its title view,
                // when the view exists.
                if (title != null) {
                    fragment.toolbar.apply {
                        this.title = title
                        titleView?.text = title
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * The two cancel codes let EnablerCancelListener tell which password dialog was dismissed.
         */
        private const val ENABLER_CANCEL_POPUP = 1
        private const val ENABLER_CANCEL_PASSWORD_REINTRODUCE = 2

        /**
         * Shown when the confirmation PIN does not match; the key and fragment go to the popup
         * listener for the retry.
         */
        fun showSubscriberPinConfirmError(key: String, fragment: SettingsFragment) {
            fragment.requireContext().showPasswordConfirmationWithDefaults(
                fragment.requireActivity().supportFragmentManager,
                R.string.HOUSEHOLD_PIN_CONFIRM_ERROR,
                R.string.ok,
                pinPopupListener = SettingsFragmentConfirmSubscriberPinErrorClosure(key, fragment)
            )
        }
    }
}
