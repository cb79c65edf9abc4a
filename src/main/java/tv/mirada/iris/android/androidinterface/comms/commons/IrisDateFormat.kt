/*
 * Declares an empty class. ISO date parsing lives in parseIsoDate.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

class IrisDateFormat
