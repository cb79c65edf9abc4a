package tv.mirada.iris.android.androidinterface.service

/**
 * Joins the blocked and favorite channel repositories into one type without adding any members.
 */
interface PersonalChannelListsRepository : BlockedChannelsRepository, FavoriteChannelsRepository
