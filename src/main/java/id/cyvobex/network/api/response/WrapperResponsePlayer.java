/*
 * Maps data to a Player. It defaults to an empty Player, so getPlayer is non-null when data is
 * missing.
 */
package id.cyvobex.network.api.response;

import com.google.gson.annotations.SerializedName;

import id.cyvobex.network.models.legacy.player.Player;

public class WrapperResponsePlayer extends WrapperResponseStatus {

    @SerializedName("data")
    private Player player = new Player();

    public Player getPlayer() {
        return player;
    }

}
