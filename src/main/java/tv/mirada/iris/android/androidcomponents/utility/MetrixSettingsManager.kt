/*
 * Supplies Metrix analytics settings: a region string taken from the fixed default configuration
 * and normalized, plus three enable flags. The flags are read from the dynamic configuration
 * service each time they are called, so they follow any change to that configuration.
 */
package tv.mirada.iris.android.androidcomponents.utility

import java.util.Locale
import org.apache.commons.lang3.StringUtils
import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDefaultConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.MetrixFixedSettingsProvider
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.assembler.IrisFixedConfigurationKey

class MetrixSettingsManager(defaults: IrisDefaultConfiguration<IrisFixedConfigurationKey>): MetrixFixedSettingsProvider {

    /**
     * Recomputed on every read. Underscores become hyphens and the text is lowercased with the
     * device's default locale, so EN_GB becomes en-gb.
     */
    val region: String
        get() {
            val region = configuration.getString(
                IrisFixedConfigurationKey.METRIX_REGION).let {
                    // StringUtils.isEmpty treats null and "" alike, so either gives an empty
                    // region rather than reaching the transform.
                    if (StringUtils.isEmpty(it)) ""
                    else it.replace("_", "-").lowercase(Locale.getDefault())
                }
            return region
        }

    fun isMetrixEnabled(): Boolean {
        return dynamicConfigurationService.getBoolean(
            IrisDynamicConfigurationKey.METRIX_ENABLED)
    }

    fun isNavigationalsEnabled(): Boolean {
        return dynamicConfigurationService.getBoolean(
            IrisDynamicConfigurationKey.METRIX_NAVIGATIONALS_ENABLED)
    }

    fun isOperationalsEnabled(): Boolean {
        return dynamicConfigurationService.getBoolean(
            IrisDynamicConfigurationKey.METRIX_OPERATIONALS_ENABLED)
    }

    private val configuration: IrisConfiguration<IrisFixedConfigurationKey> = defaults
    /**
     * Looked up once, when the object is constructed. The !! throws if the service is not yet
     * assigned, so it must be set before this class is created.
     */
    private val dynamicConfigurationService = AndroidIrisInterface.dynamicConfigurationService!!
}
