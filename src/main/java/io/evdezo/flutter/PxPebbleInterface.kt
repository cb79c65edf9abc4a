/*
 * Callbacks through which the Flutter side reports anchor widget, capture and screen results, or
 * asks for disposal.
 */
package io.evdezo.flutter

interface PxPebbleInterface {
    fun onAnchorWidgetPositionChange(data: Map<String, String>)
    fun onAnchorWidgetSuccess(data: Map<String, String>)
    fun onFlutterCaptureSuccess(flutterCapture: String?)
    fun onScreenChange(data: Map<String, String>)
    fun disposeFlutterModule()
}
