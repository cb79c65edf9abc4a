package tv.mirada.iris.android.androidinterface.comms.metrix;

import tv.mirada.iris.android.androidinterface.comms.metrix.brireria.BrireRiaClient;
import tv.mirada.iris.android.androidinterface.comms.metrix.brireria.BrireRiaDataSender;

/**
 * Holds a client and a data sender.
 */
public class BrireRiaClientImpl implements BrireRiaClient {
    public final brireria.client.java.BrireRiaClient client;
    public final BrireRiaDataSender dataSender;

    /**
     * The sender parameter is the Kinesis implementation, while the field keeps only the
     * BrireRiaDataSender interface.
     */
    public BrireRiaClientImpl(brireria.client.java.BrireRiaClient client, KinesisBrireRiaDataSender dataSender) {
        this.dataSender = dataSender;
        this.client = client;
    }

}
