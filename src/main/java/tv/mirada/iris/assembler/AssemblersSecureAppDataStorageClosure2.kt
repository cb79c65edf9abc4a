/*
 * Creates the encrypted preferences storage on the application context, passing
 * SecureStorageErrorReporter as onError so errors are recorded in Firebase.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.uiframework.utils.EncryptedPreferencesDataStorage

object AssemblersSecureAppDataStorageClosure2 : () -> EncryptedPreferencesDataStorage {
    override fun invoke(): EncryptedPreferencesDataStorage {
        return EncryptedPreferencesDataStorage(
            context = Assemblers.applicationContext,
            onError = SecureStorageErrorReporter
        )
    }
}
