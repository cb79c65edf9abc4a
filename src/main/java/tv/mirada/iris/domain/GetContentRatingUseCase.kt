/*
 * Declares a use case class with no members or behaviour.
 */
package tv.mirada.iris.domain

class GetContentRatingUseCase {

}
