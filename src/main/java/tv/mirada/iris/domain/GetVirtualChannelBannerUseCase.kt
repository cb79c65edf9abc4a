/*
 * Declares an empty class with no constructor parameters or members.
 */
package tv.mirada.iris.domain

class GetVirtualChannelBannerUseCase
