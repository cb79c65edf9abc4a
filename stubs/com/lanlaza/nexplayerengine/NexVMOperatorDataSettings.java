// Stand-in for com.lanlaza.nexplayerengine.NexVMOperatorDataSettings (NexPlayer SDK, not
// served): the Verimatrix operator data reported by the engine.
package com.lanlaza.nexplayerengine;

public class NexVMOperatorDataSettings {
    public boolean mGlobal;
    public int mDataSize;
    public byte[] mData = new byte[0];
}
