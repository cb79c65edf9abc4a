/*
 * Creates a new IrisPermissionManager with no arguments each time it is invoked.
 */
package tv.mirada.iris.assembler

import tv.mirada.iris.uiframework.permissions.IrisPermissionManager

object AssemblersIrisPermissionManagerClosure2 : () -> IrisPermissionManager {
    override fun invoke(): IrisPermissionManager {
        return IrisPermissionManager()
    }
}
