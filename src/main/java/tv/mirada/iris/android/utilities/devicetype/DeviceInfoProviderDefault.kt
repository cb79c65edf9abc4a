/*
 * Builds the device type string from the type reader's value when one is present, caching it.
 * Otherwise an STB gets its manufacturer and model from the properties, each swapped for its alias
 * when one is mapped. Any other class gets the class name followed by /ANDROID.
 */
package tv.mirada.iris.android.utilities.devicetype

class DeviceInfoProviderDefault(
    private val deviceProperties: DeviceProperties = DevicePropertiesDefault(),
    private val deviceClass: String,
) : DeviceInfoProvider {

    private var cachedDeviceType: String? = null
    private val typeReader: DeviceTypeReader? = null
    private val manufacturerAliases: Map<String, String>?
    private val modelAliases: Map<String, String>?

    init {
        // Alias maps exist only for STB, because only the STB branch of getDeviceType reads them;
        // for other classes they stay null.
        if (deviceClass == "STB") {
            manufacturerAliases = mapOf(Pair("SEI Robotics", "SEI_ROBOTICS"))
            modelAliases = mapOf(Pair("Zapi2020", "ZAPI2020"))
        } else {
            manufacturerAliases = null
            modelAliases = null
        }
    }

    override fun getDeviceType(): String {
        // only the value from the type reader is cached
        return cachedDeviceType ?: (typeReader?.read().also {
            cachedDeviceType = it
        } ?: run {
            if (deviceClass == "STB") {
                // Example: "SEI Robotics" and "Zapi2020" become "SEI_ROBOTICS ZAPI2020"; a name
                // with no alias passes through unchanged.
                val manufacturer = deviceProperties.getManufacturer().let {
                    manufacturerAliases?.get(it) ?: it
                }
                val model = deviceProperties.getModel().let {
                    modelAliases?.get(it) ?: it
                }
                "$manufacturer $model"
            } else {
                "$deviceClass/ANDROID"
            }
        })
    }
}
