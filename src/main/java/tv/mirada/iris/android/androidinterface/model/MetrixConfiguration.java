/*
 * Holder of settings for a metrics event stream: credentials, region, stream name and switches for
 * the service, for sending events and for logging them.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;

public class MetrixConfiguration implements Serializable {
    public String kinesisAccessKey;
    public String kinesisSecretKey;
    public String kinesisRegion;
    public String kinesisStreamName;
    /**
     * By default the service is off, sending is on and logging is off.
     */
    public boolean metrixServiceEnabled = false;
    public boolean sendEvents = true;
    public boolean logEvents = false;

    /**
     * Prints the service switch and the four stream fields, but not sendEvents or logEvents.
     */
    @Override
    public final String toString() {
        return "MetrixConfiguration{" +
                "metrixServiceEnabled=" + metrixServiceEnabled +
                ", kinesisAccessKey='" + kinesisAccessKey + '\'' +
                ", kinesisSecretKey='" + kinesisSecretKey + '\'' +
                ", kinesisRegion='" + kinesisRegion + '\'' +
                ", kinesisStreamName='" + kinesisStreamName + '\'' +
                '}';
    }
}
