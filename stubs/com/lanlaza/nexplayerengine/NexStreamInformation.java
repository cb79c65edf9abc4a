// Stand-in for com.lanlaza.nexplayerengine.NexStreamInformation (NexPlayer SDK, not served): one
// stream of the content with its tracks.
package com.lanlaza.nexplayerengine;

public class NexStreamInformation {
    public int mID;
    public NexTrackInformation[] mArrTrackInformation = new NexTrackInformation[0];
}
