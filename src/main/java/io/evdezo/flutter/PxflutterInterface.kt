/*
 * Commands sent to the Flutter side; setPebbleInterface hands over the object that receives their
 * results.
 */
package io.evdezo.flutter

interface PxflutterInterface {
    fun startScreenCapture(activityFullName: String, appVersion: String, screenName: String)
    fun setPebbleInterface(pebbleInterface: PxPebbleInterface)
    fun findAnchorWidget(data: HashMap<String, String>)
    fun startWidgetTracking(data: HashMap<String, String>)
    fun stopWidgetTracking(data: HashMap<String, String>)
}
