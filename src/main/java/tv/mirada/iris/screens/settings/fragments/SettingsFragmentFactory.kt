/*
 * Maps a settings preference key to a newly built fragment for that setting, so a settings screen
 * can open the right page from the key of the item picked. Keys not listed give null, and the
 * caller decides how to handle an unknown key.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.fragment.app.Fragment
import tv.mirada.iris.screens.notifications.NotificationsCenterFragment
import tv.mirada.iris.screens.profiles.view.ManageProfileFragmentHandheld
import tv.mirada.iris.screens.profiles.view.ProfileNameFragment

object SettingsFragmentFactory {
    /**
     * JvmStatic lets Java callers call SettingsFragmentFactory.create directly. Keys must match
     * exactly, including case, and each call returns a new instance. For example,
     * create("profileName") gives a fresh ProfileNameFragment, while "ProfileName" falls to else
     * and returns null.
     */
    @JvmStatic
    fun create(key: String): Fragment? = when (key) {
        "userPreference" -> SettingFragmentLoggedAccountInfo()
        "profilesPreference" -> ManageProfileFragmentHandheld()
        "devicesPreference" -> SettingFragmentManageDevices()
        "serverListPreference" -> SettingFragmentServer()
        "parentalBlockedByAgeHospitalityPreference" -> SettingFragmentLoggedParentalBlockedByAge()
        "audiosPreference" -> SettingFragmentLoggedDefaultLanguagesAudio()
        "favouriteChannels" -> SettingFragmentFavouriteChannels()
        "defaultVideoQualityPreference" -> SettingFragmentDownloadsQualities()
        "customMenuTargetPreference" -> SettingFragmentEditorialHome()
        "parentalBlockedByChannelHospitalityPreference" -> SettingFragmentLoggedParentalBlockedByChannel()
        "legalInformationPreference" -> SettingFragmentLoggedLegalInformation()
        "subtitlesPreference" -> SettingFragmentLoggedDefaultLanguagesSubtitles()
        "notificationsPreference" -> NotificationsCenterFragment()
        "STBListPreference" -> SettingFragmentLoggedSTBList()
        "purchasesHistoryPreference" -> RentalsHistoryFragment()
        "myVouchersPreference" -> VouchersFragment()
        "debugInfoPreference" -> DebugInfoFragment()
        "chromecastAppIdPreference" -> SettingFragmentLoggedCastAppId()
        "profileName" -> ProfileNameFragment()
        else -> null
    }
}
