/*
 * Base settings row. It fills its title and summary from the active profile and the stored
 * download quality, colours its title by enabled state and its background by selection, and routes
 * clicks by key. The colouring methods do nothing until onBindViewHolder stores the row view. A
 * click first tries a fragment from SettingsFragmentFactory. Otherwise it handles fixed keys:
 * fragment actions, web pages built by buildMncUrl, and profile actions when the host is a
 * ProfileDetailFragmentHandheld.
 */
package tv.mirada.iris.screens.settings.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidcomponents.utility.showPasswordConfirmationWithDefaults
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.screens.profiles.view.ProfileDetailFragmentHandheld
import tv.mirada.iris.screens.profiles.view.ProfileDetailFragmentHandheldEditPersonalPinClosure
import tv.mirada.iris.screens.profiles.view.dialogs.ChooseAvatarDialog
import tv.mirada.iris.screens.settings.fragments.PreferenceFragment
import tv.mirada.iris.screens.settings.fragments.SettingsFragment
import tv.mirada.iris.screens.settings.fragments.SettingsFragmentFactory
import unnamed.ExtensionRegistry as ConfigRegistry
import tv.mirada.iris.android.androidinterface.model.DownloadQuality as ContentType3
import androidx.core.content.ContextCompat
import unnamed.EnumUtils
import unnamed.IrisRuntime
import tv.mirada.iris.uiframework.utils.isDualPane

open class IrisPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    var isSelected = false
    /**
     * Initialised before the init block, so it holds the title from the attributes, before
     * initSummary may replace it with a profile name.
     */
    val summaryText: CharSequence? = title
    lateinit var rootView: View
    /**
     * Must be set before the first click; onClick reads it unchecked.
     */
    lateinit var settingsFragmentRef: WeakReference<PreferenceFragment>

    init {
        layoutResource = R.layout.preference_iris
        // Runs in the constructor, before rootView is set, so the updateTitleColor call inside it
        // has no effect until binding.
        initSummary()
    }

    fun updateBackground() {
        if (::rootView.isInitialized) {
            // Selected rows are highlighted only in the dual-pane layout, where the list stays beside the page.
            if (isSelected && isDualPane()) {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.focus_70))
            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_color))
            }
        }
    }

    fun updateTitleColor() {
        if (::rootView.isInitialized) {
            if (!isEnabled) {
                rootView.findViewById<TextView>(android.R.id.title)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.secondary))
            } else {
                rootView.findViewById<TextView>(android.R.id.title)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.primary_companion))
            }
        }
    }

    fun initSummary() {
        // Both user keys show the active profile's name, keeping the attribute title when there is
        // no active profile or no name.
        title = when(key) {
            "userPreference" -> {
                Assemblers.useCaseAssembler.createActiveProfileUseCase().getActiveProfile()?.name ?: title
            }
            "userPreferenceHospitality" -> {
                Assemblers.useCaseAssembler.createActiveProfileUseCase().getActiveProfile()?.name ?: title
            }
            else -> title
        }

        summary = if (key == "defaultVideoQualityPreference") {
            // Reads the stored label, defaulting to HIGHEST's text, maps it to a ContentType3 and
            // uses its ordinal as an index into dnp_label_download_quality, so ordinal 2 shows the
            // third entry. An unknown label, or an index past the array's end, gives HIGHEST's
            // text instead.
            ContentType3.fromLabel(
                AndroidIrisInterface.preferencesManager!!.getString(
                    "dnpSharedPreferences",
                    "defaultVideoQualityPreference",
                    ContentType3.HIGHEST.toString()
                )
            )?.ordinal?.let {
                context.resources.getStringArray(R.array.dnp_label_download_quality).getOrNull(it)
            } ?: ContentType3.HIGHEST.toString()
        } else {
            summary
        }

        isSelectable = true
        updateTitleColor()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Stored before the colour updates, which do nothing until rootView is set.
        rootView = holder.itemView
        updateTitleColor()
        updateBackground()
    }

    /**
     * Final, so subclasses keep this routing; keys that match nothing below do nothing.
     */
    final override fun onClick() {
        val keyString = key!!
        val preferenceDialog = SettingsFragmentFactory.create(keyString)
        // A collected hosting fragment drops the click.
        val fv = this.settingsFragmentRef.get() ?: return
        // A fragment from the factory takes precedence over every fixed key below.
        if (preferenceDialog != null) {
            fv.pushFragment(preferenceDialog, this, null)
            return
        }
        if (keyString == "goIzziAppPreference") {
            fv.refreshScreen()
            return
        }
        if (keyString == "logoutPreference") {
            fv.onBackPressed()
            return
        }
        if (keyString == "editHouseholdPINPreference") {
            // Throws ClassCastException unless the host is a SettingsFragment.
            fv as SettingsFragment
            val presenter = fv.presenter
            presenter.editSubscriberPin()
            return
        }
        if (keyString == "mncVoucherRedemption") {
            // Flags 6 sets bits 2 and 4 but not 8, so the URL gets user-token, key and return-path
            // /callbackAndroid, and the same path also goes to openWebPage.
            Assemblers.getNavigationManager().openWebPage(buildMncUrl(this@IrisPreference, "/vplus/redeem/voucher", "/callbackAndroid", 6), "/callbackAndroid")
            return
        }
        if (keyString == "mncConnectToPayTV") {
            Assemblers.getNavigationManager().openWebPage(buildMncUrl(this@IrisPreference, "/vplus/tv/connect", "/callbackAndroid", 6), "/callbackAndroid")
            return
        }
        // The profile keys below apply only in ProfileDetailFragmentHandheld; the two later mnc
        // keys are reached only for other hosts.
        if (fv is ProfileDetailFragmentHandheld) {
            if (keyString == "parentalBlockedByAgePreference") {
                fv.pendingPreference = this@IrisPreference
                fv.irisViewModel.dispatch(ProfileDetailAction.ParentalRating)
                return
            } else if (keyString == "parentalBlockedByChannelPreference") {
                fv.irisViewModel.dispatch(ProfileDetailAction.CheckMinor())
                return
            } else if (keyString == "deleteProfile") {
                fv.irisViewModel.dispatch(ProfileDetailAction.DeleteProfile)
                return
            } else if (keyString == "changeAvatarPreference") {
                // Opens at most one avatar dialog: while the fragment still holds one, further
                // clicks are ignored.
                if (fv.chooseAvatarDialog == null) {
                    val dialog = ChooseAvatarDialog()
                    dialog.callback = fv
                    fv.chooseAvatarDialog = dialog
                    dialog.show(fv.parentFragmentManager, "CHOOSE_AVATAR")
                }
            } else if (keyString == "pref_edit_pin") {
                fv.requireContext().showPasswordConfirmationWithDefaults(
                    fv.requireActivity().supportFragmentManager,
                    R.string.PROFILE_PERSONAL_PIN_CURRENT,
                    R.string.GENERIC_ACCEPT,
                    ProfileDetailFragmentHandheldEditPersonalPinClosure(fv),
                    false
                )

            }
        } else if (keyString == "mncSubsPurchasesHistory") {
            // Flags 14 adds user-token and key, but bit 8 drops the return path, and openWebPage
            // gets null as well.
            Assemblers.getNavigationManager().openWebPage(buildMncUrl(this@IrisPreference, "/vplus/pay/history", null, 14), null)
            return
        } else if (keyString == "mncHelpPreference") {
            // Flags 8 alone sets no token and no key, and drops the return path, so the query is
            // empty.
            Assemblers.getNavigationManager().openWebPage(buildMncUrl(this@IrisPreference, "/vplus/help", null, 8), null)
            return
        }
    }

    companion object {
        // Flag 2 adds the user token, flag 4 adds the MNC key, flag 8 drops the return path
        @JvmStatic
        fun buildMncUrl(preference: IrisPreference, path: String, returnPath: String?, flags: Int): String {
            val addToken = (flags and 2) != 0
            val addKey = (flags and 4) != 0
            var callbackPath = returnPath
            if ((flags and 8) != 0) {
                callbackPath = null
            }
            // The properties below delegate to this map: reading one looks up the key of the same
            // name and throws NoSuchElementException if it is absent. mncKey is read only when bit
            // 4 is set.
            val mncData = ConfigRegistry.get("MNCDataProvider") as Map<String, String>
            val mncWebviewBaseUrl: String by mncData
            val mncKey: String by mncData
            // Insertion order keeps the parameters in the order user-token, key, return-path.
            val params = LinkedHashMap<String, String>()
            if (addToken) {
                // With bit 2 set but no user or no token, the user-token pair is left out.
                val token = IrisRuntime.getUserService().getUser()?.token
                if (token != null) {
                    params.put("user-token", token)
                }
            }
            if (addKey) {
                params.put("key", mncKey)
            }
            if (callbackPath != null) {
                params.put("return-path", callbackPath)
            }

            // Pairs are joined as name=value with &; flags 4 with return path /callbackAndroid
            // gives the key pair followed by return-path=/callbackAndroid.
            val query = params.entries.joinToString(
                "&",
                transform = { "${it.key}=${it.value}" }
            )
            // The query gets a leading '?' only when it is non-empty, and the result of
            // EnumUtils.h is returned.
            return EnumUtils.h(
                mncWebviewBaseUrl,
                path,
                if (query.isNotEmpty()) {
                    "?$query"
                } else {
                    ""
                }
            )
        }
    }
}
