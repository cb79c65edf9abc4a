// Stand-in for com.lanlaza.nexplayerengine.NexContentInformation (NexPlayer SDK, not served): the
// facts the engine reports about the opened content. The stand-in engine decodes nothing, so it
// reports no duration, no rotation, no captions and no streams.
package com.lanlaza.nexplayerengine;

public class NexContentInformation {
    public int mMediaDuration;
    public int mCaptionType;
    public int mRotationDegree;
    public int mCurrVideoStreamID = -2;
    public NexStreamInformation[] mArrStreamInformation = new NexStreamInformation[0];
}
