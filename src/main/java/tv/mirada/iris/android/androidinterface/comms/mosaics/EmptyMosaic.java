package tv.mirada.iris.android.androidinterface.comms.mosaics;

import java.util.ArrayList;

/**
 * Mosaic subtype with no added state.
 */
public class EmptyMosaic extends Mosaic {

    static {
        // allocates an empty list that is not kept
        new ArrayList<>();
    }

}
