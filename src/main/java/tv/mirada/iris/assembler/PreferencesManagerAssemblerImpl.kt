/*
 * Holds one nullable cache field, marked @Volatile so that writes are visible across threads.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.utilities.MemoryCachedPreferencesManager

class PreferencesManagerAssemblerImpl : PreferencesManagerAssembler {
    @Volatile
    var memoryCachedPreferences: MemoryCachedPreferencesManager? = null
}
