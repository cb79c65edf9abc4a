/*
 * Creates the legacy data decrypter on the application context, with LegacyDataKeyReader supplying
 * stored values by key and LegacyDataMigrationReporter as its onAccess callback.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.uiframework.utils.LegacyDataDecrypterImpl

object AssemblersLegacyDataDecrypterClosure2 : () -> LegacyDataDecrypterImpl {
    override fun invoke(): LegacyDataDecrypterImpl {
        return LegacyDataDecrypterImpl(
            context = Assemblers.applicationContext,
            transform = LegacyDataKeyReader,
            onAccess = LegacyDataMigrationReporter
        )
    }
}
