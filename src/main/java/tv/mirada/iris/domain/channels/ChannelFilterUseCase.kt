/*
 * Declares an open channel-filter use case with no members, which other classes may extend.
 */
package tv.mirada.iris.domain.channels

open class ChannelFilterUseCase
