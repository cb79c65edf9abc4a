// Stand-in for com.lanlaza.nexplayerengine.NexClosedCaption (NexPlayer SDK, not served): one
// caption the engine hands to the caption painter.
package com.lanlaza.nexplayerengine;

public class NexClosedCaption {
    public String mText;
}
