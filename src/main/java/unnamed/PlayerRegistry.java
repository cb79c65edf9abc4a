/*
 * Registers one player under the key PRIMARY_PLAYER and marks it not ready. The player is taken
 * from the config's cache, or created and stored there on first use, and the constructor requires
 * PRIMARY_PLAYER to be among the config's keys.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PlayerRegistry {
    public final Map players;
    public final LinkedHashMap readyStates;

    public PlayerRegistry(PlayerConfig config, AppContextHolder locator) {
        Player2 playerPrimary;
        boolean containsKey = config.keys.contains("PRIMARY_PLAYER");
        if (containsKey) {
            LinkedHashMap map = config.cache;
            playerPrimary = (Player2) map.get("PRIMARY_PLAYER");
            if (playerPrimary == null) {
                Context context = config.context;
                playerPrimary = new PlayerProxy2(context, config.assembler);
                map.put("PRIMARY_PLAYER", playerPrimary);
            }
        } else {
            playerPrimary = null;
        }
        // If the key is absent, the player is null and this check throws, so construction fails.
        Intrinsics.checkNotNull(playerPrimary);
        ServiceContext serviceContext = new ServiceContext(locator.context);
        FlaggedResource playerSlot = new FlaggedResource(playerPrimary, serviceContext);
        this.players = LazyUtils.singletonMapOf(new Pair2("PRIMARY_PLAYER", playerSlot));
        this.readyStates = new LinkedHashMap();
        // Every registered key starts with a readyStates value of false; with one entry here, that
        // key is PRIMARY_PLAYER.
        for (Map.Entry entry : (Set<Map.Entry>) this.players.entrySet()) {
            this.readyStates.put(entry.getKey(), Boolean.FALSE);
        }
    }
}
