/*
 * A single-method contract whose implementers answer isMirroring with a Boolean.
 */
package tv.mirada.iris.domain.model

interface MirroringAware {
    fun isMirroring(): Boolean
}
