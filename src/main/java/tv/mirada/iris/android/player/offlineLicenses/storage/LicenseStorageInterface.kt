package tv.mirada.iris.android.player.offlineLicenses.storage

/**
 * An interface for saving offline licenses.
 */
interface LicenseStorageInterface {

    /** Listener for license storage events. */
    interface Listener
}
