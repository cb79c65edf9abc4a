/*
 * Shows a radio list of subtitle languages and saves the one the user picks. onCreateView builds
 * one button per available language plus a leading UNSET entry, checks the button that matches the
 * current subtitle language and registers the fragment as the group's listener. onCheckedChanged
 * turns the picked button's tag into a language code or null. When profiles are enabled it saves
 * the code on the active profile through the use case; otherwise it dispatches ChangeSubtitles to
 * the view model. bindPreferenceFragment must be called before a selection is made, because the
 * listener reads that reference with !!.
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

import org.json.JSONException

import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.LanguagesHelper
import tv.mirada.iris.domain.preferences.PreferencesAvailableLanguagesUseCase
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.UpdateProfileUseCase
import tv.mirada.iris.presenters.profiles.ProfileDetailAction
import tv.mirada.iris.presenters.profiles.ProfileDetailViewState
import tv.mirada.iris.screens.profiles.view.ProfileDetailViewModelFactory
import tv.mirada.iris.screens.settings.interfaces.SettingsSubFragment
import tv.mirada.iris.uiframework.IrisViewModel
import tv.mirada.iris.uiframework.utils.shouldShowBreadcrumbs

class SettingFragmentLoggedDefaultLanguagesSubtitles : Fragment(), RadioGroup.OnCheckedChangeListener,
    SettingsSubFragment {
    /**
     * This is held weakly so that this screen does not keep the parent settings fragment alive;
     * onCheckedChanged reads it.
     */
    private var settingsFragmentRef: WeakReference<PreferenceFragment>? = null
    /**
     * Both use cases are created in onCreateView and stay null before that, so the safe calls on
     * them do nothing until the view is built.
     */
    private var updateProfileUseCase: UpdateProfileUseCase? = null
    private var activeProfileUseCase: ActiveProfileUseCase? = null
    override fun bindPreferenceFragment(settingsFragment: PreferenceFragment) {
        settingsFragmentRef = WeakReference(settingsFragment)
    }

    /**
     * The view model is scoped to this fragment and built by ProfileDetailViewModelFactory. It
     * receives StartView when the view is created and ChangeSubtitles when profiles are disabled.
     */
    private val irisViewModel: IrisViewModel<ProfileDetailAction, ProfileDetailViewState> by viewModels(factoryProducer = {  ProfileDetailViewModelFactory() })

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Each button's id is its position index set in addLanguageRadioButton, so checkedId finds
        // the button that was just clicked.
        val radioButton = group.findViewById<RadioButton>(checkedId)!!
        // The tag holds the language code. Both "###" and the configured default subtitle language
        // map to null, which is what gets stored.
        var languageToUse: String? = if (radioButton.tag as String? == "###") null else radioButton.tag as String?
        if (languageToUse == getString(R.string.configuration_default_sub_lang)) {
            languageToUse = null
        }
        // This throws if bindPreferenceFragment was never called. The referenced fragment itself
        // may already be collected, so the call below uses a safe call.
        val settingsFragment = settingsFragmentRef!!.get()
        // With profiles enabled, the active profile is copied with the new subtitlesLang and saved
        // in a coroutine tied to this fragment's lifecycle.
        if (Assemblers.profilesPreferences.isProfilesEnabled()) {
            var profile = activeProfileUseCase?.getActiveProfile()
            profile = profile?.copy(subtitlesLang = languageToUse)
            lifecycleScope.launch {
                if (profile != null) {
                    updateProfileUseCase?.updateProfile(profile)
                }
            }
        } else irisViewModel.dispatch(ProfileDetailAction.ChangeSubtitles(languageToUse))
        // This refreshes the parent settings screen right after the update is launched, without
        // waiting for the coroutine to finish.
        settingsFragment?.onResumed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewRadioGroup =
            inflater.inflate(R.layout.preference_language_subtitles, container, false) as ViewGroup
        updateProfileUseCase = UseCaseAssembler.createUpdateProfileUseCase()
        activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase()
        val res = resources
        // If reading the languages throws JSONException, the list is empty and only the UNSET
        // button is shown.
        val languagesList = try {
            PreferencesAvailableLanguagesUseCase(res).getAvailableLanguages() as ArrayList<String>
        } catch (e: JSONException) {
            e.printStackTrace()
            ArrayList<String>()
        }
        val newedition = Assemblers.profilesPreferences.isProfilesEnabled()
        // The current language comes from the active profile when profiles are enabled; otherwise
        // it comes from the "subtitles" argument.
        val currentLanguage =
            if (newedition) activeProfileUseCase?.getActiveProfile()?.subtitlesLang else arguments?.getString("subtitles")
        val id = arguments?.getString("PROFILE_ID")

        irisViewModel.dispatch( ProfileDetailAction.StartView(id, false))

        val radioGroup: RadioGroup = viewRadioGroup.findViewById<RadioGroup>(R.id.radio_group)!!
        // The UNSET button gets id 0 and the languages take ids 1 to n in list order; for example,
        // three languages give ids 0, 1, 2 and 3.
        addLanguageRadioButton(inflater, radioGroup, 0, "UNSET", currentLanguage)
        for ((i, l) in languagesList.withIndex()) {
            addLanguageRadioButton(inflater, radioGroup, i+1, l, currentLanguage)
        }
        // The listener is attached only after the buttons are added and pre-checked, so the
        // initial check does not trigger a save.
        radioGroup.setOnCheckedChangeListener(this)

        return viewRadioGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(shouldShowBreadcrumbs()) {
            val focusColor = ContextCompat.getColor(
                requireContext(),
                R.color.focus
            )
            // The breadcrumb reads title > profile name > default subtitles. A missing profileName
            // leaves the middle segment empty.
            val spannable = SpannableStringBuilder(getString(R.string.SETTINGS_MANAGE_PROFILES_TITLE))
                .append("   >   ")
                .append(arguments?.getString("profileName") ?: "")
                .append("   >   ")
            // This records where the last segment starts, so the focus-color span tints only that
            // segment.
            val start = spannable.length
            spannable.append(getString(R.string.GENERIC_DEFAULT_SUBTITLES))
            spannable.setSpan(
                ForegroundColorSpan(focusColor),
                start,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val profilesPathView: TextView? = this.view?.findViewById(R.id.profilesPath)
            profilesPathView?.text = spannable
            profilesPathView?.visibility = View.VISIBLE
        }
    }

    fun addLanguageRadioButton(
        inflater: LayoutInflater,
        radioGroup: RadioGroup,
        index: Int,
        language: String,
        currentLanguage: String?
    ) {
        // attachToRoot is false, so the button's id, tag and checked state are set before it is
        // added to the group with addView.
        val radioButton = inflater.inflate(
            R.layout.custom_radio_btn,
            radioGroup, false
        ) as RadioButton

        val fullLanguage = LanguagesHelper.getLanguageName(language, resources)
        radioButton.text = fullLanguage
        radioButton.tag = language
        radioButton.id = index
        // The match ignores case, so a current value of "EN" checks the "en" button. A "###" entry
        // is also checked when the current value is "UNSET".
        if (language.equals(currentLanguage, ignoreCase = true) || "###" == language && "UNSET" == currentLanguage) {
            radioButton.isChecked = true
        }
        radioGroup.addView(radioButton)
    }

    companion object
}
