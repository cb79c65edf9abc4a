/*
 * Declares a use-case class with no members, parameters or state.
 */
package tv.mirada.iris.domain

class GetRecordingEntityUseCase
