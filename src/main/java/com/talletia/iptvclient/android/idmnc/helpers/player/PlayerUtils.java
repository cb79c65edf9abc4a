/*
 * Copies the given player configurations into a new resizable ArrayList in argument order; calling
 * it with no arguments gives an empty list.
 */
package com.talletia.iptvclient.android.idmnc.helpers.player;

import id.brisaza.exoplayer.model.PlayerConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayerUtils {
    public static ArrayList<PlayerConfig> mappingPlayerData(PlayerConfig... configs) {
        return new ArrayList<>(Arrays.asList(configs));
    }
}
