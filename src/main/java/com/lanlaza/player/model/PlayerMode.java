/*
 * Kinds of content a playback can be; PlayerConfig parcels these by ordinal, so their order
 * matters.
 */
package com.lanlaza.player.model;

public enum PlayerMode {
    VOD_MOVIE,
    VOD_SERIES,
    CATCHUP,
    CHANNEL_LIVE,
    CLIPS
}
