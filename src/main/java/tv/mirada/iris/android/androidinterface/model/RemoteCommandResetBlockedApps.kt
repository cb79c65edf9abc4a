/*
 * A RemoteCommand subclass passing null for all four base arguments.
 */
package tv.mirada.iris.android.androidinterface.model

class RemoteCommandResetBlockedApps protected constructor() :
    RemoteCommand(null, null, null, null)
