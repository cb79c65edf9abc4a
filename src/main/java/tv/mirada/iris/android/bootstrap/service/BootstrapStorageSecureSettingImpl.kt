/*
 * Persists bootstrap data as a JSON string under one key in Android secure settings. save writes
 * only valid data, and get rebuilds the object through BootstrapDataBuilder. A stored value that
 * fails to rebuild is cleared, and get returns null.
 */
package tv.mirada.iris.android.bootstrap.service

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.google.gson.Gson
import tv.mirada.iris.android.bootstrap.comms.bootstrap.BootstrapDataBuilder
import tv.mirada.iris.android.bootstrap.model.BootstrapData

class BootstrapStorageSecureSettingImpl(
    context: Application
) : BootstrapStorage {

    private val context: Context = context

    override fun save(bootstrapData: BootstrapData) {
        // Invalid data is skipped without a report, which leaves any value stored earlier in
        // place.
        if (bootstrapData.isValid()) {
            // Only the raw values map is serialised; get rebuilds the object from that JSON.
            val jsonData = Gson().toJson(bootstrapData.values)
            Settings.Secure.putString(
                context.contentResolver,
                KEY,
                jsonData
            )
        }
    }

    override fun get(): BootstrapData? = try {
        val data = Settings.Secure.getString(context.contentResolver, KEY)
        BootstrapDataBuilder.create(json = data)
    } catch (ex: Exception) {
        // Clearing the key stops the same failing value from being parsed again on each later
        // read.
        remove()
        null
    }

    override fun remove() {
        // Writing null to the key clears the stored value.
        Settings.Secure.putString(
            context.contentResolver,
            KEY,
            null
        )
    }

    companion object {
        private const val KEY: String = "bootstrap_data"
    }
}
