/*
 * Empty class with no members or behavior.
 */
package tv.mirada.iris.domain

class UpdateOtherAppsOrderUseCase
