/*
 * Function object that forwards a tag and a message to Logger.e.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.iris.logger.Logger

internal object DeviceContentServiceStartCollectingSuccessfulEnrichmentsLoggerCallClosure1x2 : (String, String) -> Unit by Logger::e
