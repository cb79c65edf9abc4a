package tv.mirada.iris.android.androidinterface.model

/**
 * A cell for content of an app installed on the device (continue watching, watch list): an APP
 * cell naming the app's package, opened through its deep link.
 */
class DeviceContentCell(
        ordinal: Int,
        imageLocator: URLImageLocator?,
        imageType: ImageType?,
        title: String?,
        deepLink: String?,
        val packageName: AppPackageName
) : ElementsCell(Type.CELL, ordinal, imageLocator, null, imageType, title,
        deepLink = deepLink, cellType = CellType.APP)
