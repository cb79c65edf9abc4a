/*
 * Class that implements LicenseStorageInterface.Listener and adds no members.
 */
package tv.mirada.iris.android.player.offlineLicenses

import tv.mirada.iris.android.player.offlineLicenses.storage.LicenseStorageInterface

class OfflineLicenseManagerClosure : LicenseStorageInterface.Listener
