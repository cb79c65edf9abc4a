/*
 * Names the fixed configuration keys for the Metrix stream, app name, region and access
 * credentials.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration

enum class IrisFixedConfigurationKey: IrisConfiguration.ConfigurationKey {
    METRIX_STREAM_NAME,
    METRIX_APP_NAME,
    METRIX_REGION,
    METRIX_ACCESS_KEY,
    METRIX_SECRET_KEY;

    companion object
}
