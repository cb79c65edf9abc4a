/*
 * Holds just the Status enum, whose values are STABLE and UNSTABLE.
 */
package tv.mirada.iris.android.androidinterface.comms.mosaics;

public class MosaicNode {

    public enum Status {STABLE, UNSTABLE}

}
