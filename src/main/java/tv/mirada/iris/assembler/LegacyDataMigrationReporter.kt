/*
 * Records a fixed, never-thrown exception in Firebase each time it is invoked as the decrypter's
 * onAccess callback.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.shared.firebase.FirebaseManager

object LegacyDataMigrationReporter : () -> Unit {
    override fun invoke() {
        FirebaseManager.getInstance().recordException(Exception("Migrated old data to secure storage"))
    }
}
