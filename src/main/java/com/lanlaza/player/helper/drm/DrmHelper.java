/*
 * Common contract for DRM setup: initDrm with a DRMConfig, later deinitDrm.
 */
package com.lanlaza.player.helper.drm;

import com.lanlaza.player.model.drm.DRMConfig;

public interface DrmHelper {
    void initDrm(DRMConfig drmConfig);

    void deinitDrm();
}
