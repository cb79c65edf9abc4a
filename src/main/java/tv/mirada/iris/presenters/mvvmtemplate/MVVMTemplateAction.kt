/*
 * Defines the actions a template presenter receives, including service events carrying a service
 * name and event type.
 */
package tv.mirada.iris.presenters.mvvmtemplate

sealed interface MVVMTemplateAction {
    object Start : MVVMTemplateAction

    object WelcomeSelected : MVVMTemplateAction

    object ActionFinished : MVVMTemplateAction

    data class ServiceEvent(val serviceName: String, val type: String) : MVVMTemplateAction

}
