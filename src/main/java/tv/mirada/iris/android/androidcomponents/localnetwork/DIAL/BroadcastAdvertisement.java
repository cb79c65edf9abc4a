package tv.mirada.iris.android.androidcomponents.localnetwork.DIAL;

import java.net.InetAddress;

/**
 * A DIAL service advertisement received during discovery
 */
public final class BroadcastAdvertisement {

    public final String location;
    public final InetAddress address;

	public BroadcastAdvertisement(String location, InetAddress address) {
        this.location = location;
        this.address = address;
	}

    /**
     * Address of the device in the advertisement
     */
    public final InetAddress getAddress() {
        return address;
    }

    /**
     * Location of the device in the advertisement
     */
    public final String getLocation() {
        return location;
    }
}
