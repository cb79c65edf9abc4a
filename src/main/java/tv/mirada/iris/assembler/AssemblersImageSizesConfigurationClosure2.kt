/*
 * Creates a new CustomImageSizesConfiguration from the application context's resources on each
 * call, keeping no instance between calls.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.televisa.application.CustomImageSizesConfiguration

object AssemblersImageSizesConfigurationClosure2 : () -> CustomImageSizesConfiguration {

    override fun invoke(): CustomImageSizesConfiguration =
        with(Assemblers) {
            CustomImageSizesConfiguration(applicationContext.resources)
        }

}
