// Stand-in for com.lanlaza.nexplayerengine.NexTrackInformation (NexPlayer SDK, not served): one
// track (rendition) of a stream and its bandwidth in bits per second.
package com.lanlaza.nexplayerengine;

public class NexTrackInformation {
    public int mTrackID;
    public int mBandWidth;
}
