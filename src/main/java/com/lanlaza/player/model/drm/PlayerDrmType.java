/*
 * DRM systems a DRMConfig can name; stored in parcels by ordinal.
 */
package com.lanlaza.player.model.drm;

public enum PlayerDrmType {
    VERIMATRIX,
    WIDEVINE,
    FAIRPLAY
}
