/*
 * Builds a pool holding one resource, the manager's primary player paired with a connector from
 * createConnector, and lends it to requests one at a time. resourceInUse keeps a free flag per id:
 * tryAllocate attaches a free resource the request accepts and sets its flag, and release clears
 * both the flag and the request's resource.
 */
package tv.mirada.iris.android.player

import tv.mirada.iris.android.utilities.resourcemanager.IResourceAllocator
import tv.mirada.iris.android.utilities.resourcemanager.IResourceRequest

class PlayerResourceAllocator(playerManager: PlayerManager, connectorAllocator: MediaConnectorAllocator) :
    IResourceAllocator {

    val resources: Map<String, PlayerResource>
    private val resourceInUse = mutableMapOf<String, Boolean>()

    init{
        var Primary: Player? = null

        if  (playerManager.playerIds.contains("PRIMARY_PLAYER")) {
            Primary = playerManager.players["PRIMARY_PLAYER"]

            // A missing entry is filled with a new PlayerProxy that is stored back into the
            // manager, so other users of the manager get the same instance.
            if (Primary == null)
            {
                Primary = PlayerProxy(playerManager.context, playerManager.assembler)
                playerManager.players["PRIMARY_PLAYER"] = Primary
            }
        }

       // Throws when playerIds lacks the primary id, because Primary then stays null.
       resources = mapOf(
            "PRIMARY_PLAYER" to PlayerResource(Primary!!,connectorAllocator.createConnector()))

        for (pr in resources) resourceInUse[pr.key] = false
    }

    override fun release(res: IResourceRequest) {
        resourceInUse[res.resource!!.id] = false
        res.setResource(null)
    }

    override fun releaseAll() {
        }

    override fun tryAllocate(res: IResourceRequest): Boolean {

        val resourceId = resourceInUse.map {
            it.key to it.value
        }.filter { !it.second }.map { it.first }.filter {
                res.canUseResource(resources.getValue(it))
            }.firstOrNull()

        val resource = resourceId?.let { resources.getValue(it) }

        resource?.let { r ->
            res.setResource(r)
            resourceInUse[r.id] = true
        }
        return resource != null
    }
}
