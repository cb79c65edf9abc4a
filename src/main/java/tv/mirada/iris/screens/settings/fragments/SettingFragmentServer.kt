/*
 * Shows a server chooser as a preference screen and switches the app to the chosen server. While
 * resumed, it listens to PreferencesManager changes. Entering a new address appends a "Custom
 * server; <url>/" entry to the list and saves the list as a string set. Choosing an entry splits
 * it on ';' into a name, a base URL and optional extra parameters. It then clears the user, builds
 * and installs a new IrisPlatform, resets and reinitialises the services, saves the platform name
 * and clears preferences. onResume rebuilds the list entries from the saved set held in the
 * preferences cache.
 */
package tv.mirada.iris.screens.settings.fragments

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.androidinterface.model.IrisPlatform
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.assembler.ApplicationSettingsAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig

class SettingFragmentServer : PreferenceFragmentCompat(), PreferencesManager.Listener {
    val preferencesManager = Assemblers.preferencesManager()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preferences are added in onCreate.
    }

    override fun onValueChanged(preferencesContext: String, key: String?) {
        // Changes from any other preferences context are ignored.
        if (preferencesContext == "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT") {
            // If ADD_SERVER was just updated, add this server to the list.
            if ("pref_server_add_server" == key) {
                // The list is rebuilt from the current entries, plus the new one, on each change
                // of the add-server key.
                val serversArray = ArrayList<CharSequence>()

                // The `!!` requires R.xml.preference_servers to define this key.
                val listPreference = this.preferenceManager.preferenceScreen.findPreference<ListPreference>(
                    "pref_server_list"
                )!!

                // Add previous entries
                for (entry in listPreference.entries) {
                    serversArray.add(entry.toString())
                }

                val newServer = preferencesManager.getString(
                    "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", key, ""
                )

                // If not empty, set String[] to override original ListPreference entries and entryValues
                if ("" != newServer && newServer!!.trim { it <= ' ' }.isNotEmpty()) {
                    val newServerTrimmed = newServer.trim { it <= ' ' }
                    // Reads the last character; a value that trims to empty is not added, so
                    // this substring has at least one character.
                    val lastChar = newServerTrimmed.substring(newServerTrimmed.length - 1)
                    val normalizedUrl = if ("/" == lastChar) {
                        newServerTrimmed
                    } else {
                        "$newServerTrimmed/"
                    }
                    serversArray.add(
                        "Custom server; " + normalizedUrl
                    )
                }

                // Entries and entry values are the same strings, so the selected value is the full
                // display text parsed below.
                val serversToPrint = serversArray.toTypedArray()
                listPreference.entries = serversToPrint
                listPreference.entryValues = serversToPrint
                listPreference.isEnabled = true

                // Update the saved server list so that all servers are listed on the screen
                preferencesManager.setStringSet(
                    serversArray.mapTo(HashSet()) { it.toString() }
                )
            }

            // If SERVER_LIST was just updated by the user
            if ("pref_server_list" == key) {
                // Get SERVER_LIST
                val serverListPreferences = preferencesManager.getString(
                    "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", key, ""
                )
                val serverName: String
                val serverBaseUrl: String
                val serverExtraParams: String?
                if ("" != serverListPreferences) {
                    val serverListTokenized = serverListPreferences!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    serverName = serverListTokenized[0].trim { it <= ' ' }
                    serverBaseUrl = serverListTokenized[1].trim { it <= ' ' }
                    // With only two fields this is null, and the platform below then uses the base
                    // URL in its place.
                    serverExtraParams = if (serverListTokenized.size > 2) {
                        serverListTokenized[2].trim { it <= ' ' }
                    } else {
                        null
                    }
                } else {
                    // For an empty selection all three are "", so the platform's fourth argument
                    // is "" rather than the base URL.
                    serverName = ""
                    serverBaseUrl = ""
                    serverExtraParams = ""
                }

                // Reset services before changing setting.
                val userService = AndroidIrisInterface.getUserService()
                // The user is cleared before any platform setting changes.
                userService.clearUser()

                // Set selected server to appropriate settings
                val context = requireActivity().applicationContext
                val platformConfiguration =
                    ApplicationSettingsAssembler.buildPlatformConfiguration(context)
                // A fresh certificate stream is opened from the raw resource on every selection.
                val stream = context.resources
                    .openRawResource(R.raw.conn_certificates)
                // As AppConfig.createPlatform builds the start's platform: the address the
                // services are pointed at falls back to the base URL when no third field names it.
                val platform = IrisPlatform(
                    serverName, platformConfiguration, serverBaseUrl, serverExtraParams ?: serverBaseUrl, "",
                    AppConfig.getAppVersionString(requireActivity().applicationContext), stream
                )

                // Removes stored endpoint base URL and extra-params overrides, so only the new
                // platform's addresses remain.
                val pm = AndroidIrisInterface.getPreferencesManager()!!
                pm.remove("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "user.endpoint_baseUrl")
                pm.remove("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "user.endpoint_extra_params")

                // Order: install the platform, reset each service, announce session removal, then
                // reinitialise services with an empty list.
                AndroidIrisInterface.platform = platform

                for (androidService in AndroidIrisInterface.getServices()) {
                    androidService.reset()
                }

                AndroidIrisInterface.notifyUserSessionRemoved()
                AndroidIrisInterface.initialiseServices(ArrayList())

                // Update the saved platform
                AppConfig.preferencesManager.putString("iris-client-prefs", "current.platform.name", platform.name)

                // Clear preferences
                AppConfig.clearPreferences()
            }

        }
    }

    /**
     * The preference manager exists only after super.onCreate, so the screen is inflated here
     * rather than in onCreatePreferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceManager = this.preferenceManager
        if (preferenceManager != null) {
            setPreferenceScreen(
                preferenceManager.inflateFromResource(
                    requireContext(), R.xml.preference_servers, this.preferenceManager.preferenceScreen
                )
            )
        } else {
            throw RuntimeException("This should be called after super.onCreate.")
        }
    }

    /**
     * Stops listening when paused, so onValueChanged only runs while the screen is resumed; the
     * listener collection is shared, so it is changed under its own lock.
     */
    override fun onPause() {
        synchronized(preferencesManager.listeners) {
            preferencesManager.listeners.remove(this)
        }
        super.onPause()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()
        synchronized(preferencesManager.listeners) {
            preferencesManager.listeners.add(this)
        }
        // Called before the cache read below.
        preferencesManager.awaitLoaded()

        // Update the ListPreference with the contents of the saved server list
        val savedServers: Set<CharSequence>?
        synchronized(preferencesManager.cache) {
            // The cache is keyed by a (context, key) pair; the cast is unchecked, so a non-set
            // value there would fail only when used.
            savedServers = preferencesManager.cache[Pair(
                "tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "server_list"
            )] as Set<CharSequence>?
        }
        val listPreference = this.preferenceManager.preferenceScreen.findPreference<ListPreference>(
            "pref_server_list"
        )

        // Only update the ListPreference if there is a saved list.
        savedServers?.let {
            val serversToPrint = it.toTypedArray()
            // The `!!` throws if the screen lacks the server list preference.
            listPreference!!.entries = serversToPrint
            listPreference.entryValues = serversToPrint
            listPreference.isEnabled = true
        }
    }

    companion object

}
