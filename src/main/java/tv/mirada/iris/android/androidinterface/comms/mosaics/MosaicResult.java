package tv.mirada.iris.android.androidinterface.comms.mosaics;

import java.util.List;

import tv.mirada.iris.android.androidinterface.comms.Result;

/**
 * Result typed to MosaicError and a list of Mosaic. The constructor passes null for both.
 */
class MosaicResult extends Result<MosaicError, List<Mosaic>> {

    protected MosaicResult() {
        super(null, null);
    }
}
