package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.model.PVR

/**
 * The recorders (PVRs, including the network PVR) the device service knows of. Callers name the
 * list in several ways; all of them read pvrList.
 */
class PVRs {
    var pvrList: ArrayList<PVR?>? = null

    val items: List<PVR?>
        get() = pvrList ?: emptyList()

    val data: List<PVR?>
        get() = items

    val all: List<PVR?>
        get() = items

    val devices: List<PVR?>
        get() = items
}
