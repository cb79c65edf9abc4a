/*
 * Sets up and tears down the NexPlayer engine's VM DRM for a player instance supplied at
 * construction. initDrm acts only on a VerimatrixConfig. It sets logging and offline flags, makes
 * sure the external storage root exists as the DRM store, then calls initVMDRM with the config's
 * proxy address and company name. deinitDrm calls deinitVMDRM. Both methods report a non-zero
 * engine result only by logging it.
 */
package com.lanlaza.player.helper.drm;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.player.model.drm.DRMConfig;
import com.lanlaza.player.model.drm.VerimatrixConfig;

import java.io.File;

public class VerimatrixHelper implements DrmHelper {
    private Context context;
    private NexPlayer mNexPlayer;
    private static final String TAG = "VerimatrixHelper";

    public VerimatrixHelper(Context context, NexPlayer nexPlayer) {
        this.context = context;
        mNexPlayer = nexPlayer;
    }

    @Override
    public void initDrm(DRMConfig drmConfig) {
        // Any other DRMConfig subtype is skipped without a log or error, and the engine's VM DRM
        // is not touched.
        if (drmConfig instanceof VerimatrixConfig) {
            VerimatrixConfig verimatrixConfig = (VerimatrixConfig)drmConfig;
            //init Verimatrix DRM
            mNexPlayer.setVMLogging(context, 1);
            mNexPlayer.setVMOfflineMode(0);
            mNexPlayer.storeVMOfflineKey(0);

            // The external storage root doubles as the VM DRM store; the same path string is
            // created below and handed to initVMDRM.
            String mStoragePath = Environment.getExternalStorageDirectory().getPath();
            File vmstore = new File(mStoragePath);
            if (!vmstore.isDirectory()) {
                // The mkdirs result is not checked, so initVMDRM still runs with this path if
                // creation fails.
                vmstore.mkdirs();
            }

            int iRet = mNexPlayer.initVMDRM(context, verimatrixConfig.getproxyAddress(), verimatrixConfig.getCompanyName(), mStoragePath);
            // Zero is success; any other value is mapped to a NexErrorCode only for the log, and
            // the caller gets no signal.
            if (0 != iRet) {
                Log.e(TAG, "initVMDRM: Nex InitVMDrm Failed " + NexPlayer.NexErrorCode.fromIntegerValue(iRet) );
            }
        }
    }

    @Override
    public void deinitDrm() {
        // Runs whether or not initDrm ran or succeeded; a non-zero result is only logged.
        int iRet = mNexPlayer.deinitVMDRM();
        if ((0 != iRet)) {
            Log.e(TAG, "initVMDRM: Nex DeInitVMDrm Failed " + NexPlayer.NexErrorCode.fromIntegerValue(iRet) );
        }
    }
}
