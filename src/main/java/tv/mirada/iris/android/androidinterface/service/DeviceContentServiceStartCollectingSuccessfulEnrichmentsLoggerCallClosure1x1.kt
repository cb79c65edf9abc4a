/*
 * Function object that forwards a tag and a message to Logger.w.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.iris.logger.Logger

internal object DeviceContentServiceStartCollectingSuccessfulEnrichmentsLoggerCallClosure1x1 : (String, String) -> Unit by Logger::w
