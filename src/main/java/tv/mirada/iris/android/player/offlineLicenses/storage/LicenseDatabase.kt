package tv.mirada.iris.android.player.offlineLicenses.storage

import unnamed.CoroutineContext3

/**
 * Adds nothing to CoroutineContext3; concrete subclasses supply the storage.
 */
abstract class LicenseDatabase : CoroutineContext3()
