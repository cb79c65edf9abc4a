/*
 * A secure data storage that keeps nothing: it ignores saves and removals, and every lookup
 * returns null.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.util.SecureDataStorage

class DummySecureDataStorage : SecureDataStorage {
    override fun save(key: String, value: String) { }

    override fun retrieve(key: String): String? {
        return null
    }

    override fun remove(key: String) { }
}
