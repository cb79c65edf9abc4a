// Stand-in for com.lanlaza.nexplayerengine.NexVMOutputControlSettings (NexPlayer SDK, not
// served): the Verimatrix output protection flags reported by the engine.
package com.lanlaza.nexplayerengine;

public class NexVMOutputControlSettings {
    public boolean mDwightCavendish_Enabled;
    public boolean mHDCP_Enabled;
    public boolean mBestEffort_Enabled;
    public boolean mCIT_Analog_Enabled;
    public boolean mCIT_Digital_Enabled;
    public boolean mDOT_Enabled;
    public boolean mAnti_Mirroring_Enabled;
    public int mCCACP_Level;
    public int mCCCGMS_A_Level;
}
