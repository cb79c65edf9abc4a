/*
 * Finds DIAL devices on the local network over SSDP. A worker thread multicasts a DIAL search
 * request every intervalMs, while run() blocks on the same socket reading replies and passes each
 * one to handlePacket. Replies that name the DIAL service and carry a location become
 * BroadcastAdvertisement objects, posted to the handler as message 100. run() must be called,
 * usually on its own thread, to start the worker. An I/O error, or the socket being closed from
 * elsewhere, ends the receive loop, which then stops the worker and closes the socket.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork.DIAL;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class BroadcastDiscoveryClient implements Runnable {

    public final Handler handler;
    public final InetAddress multicastGroup;
    public final DatagramSocket socket;
    public final Thread worker;
    public final int intervalMs;
    /**
     * Receive loop flag; run() exits once it is false and the next receive returns or fails.
     */
    public boolean receiving = true;
    /**
     * Send loop flag; run() clears it on exit so the worker stops after its current sleep.
     */
    public boolean running = true;

    public BroadcastDiscoveryClient(Handler handler, int intervalMs) {
        this.handler = handler;
        try {
            multicastGroup = InetAddress.getByName("239.255.255.250");
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            // Socket setup failures are rethrown unchecked, so construction either yields a usable
            // socket or fails.
            throw new RuntimeException();
        } catch (UnknownHostException e) {
            throw new RuntimeException();
        }
        this.intervalMs = intervalMs;
        // Periodically sends the SSDP search request while the client is running
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Send errors are ignored, and the interrupt from run() only cuts the sleep short;
                // the loop ends once running is read as false.
                while (running) {
                    try {
                        try {
                            byte[] buffer = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 10\r\nST: urn:dial-multiscreen-org:service:dial:1\r\n\r\n".getBytes();
                            DatagramPacket packet = new DatagramPacket(buffer, buffer.length, multicastGroup, 1900);
                            socket.send(packet);
                        } catch (Throwable e) {
                        }
                        try {
                            Thread.sleep(intervalMs);
                        } catch (InterruptedException e) {
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    public final void handlePacket(DatagramPacket packet) {
        try {
            // Grab the response string from the packet
            String response = new String(packet.getData(), 0, packet.getLength()).trim();
            String location = null;
            boolean dial = false;
            for (String line : response.split("\\n")) {
                line = line.trim();
                if (line.toUpperCase().startsWith("LOCATION")) {
                    location = line.substring(10).trim();
                } else if (line.startsWith("ST") && line.substring(4).trim().equals("urn:dial-multiscreen-org:service:dial:1")) {
                    dial = true;
                }
            }
            // Both the DIAL service type and a location are required; a host that fails to
            // resolve, or any other exception, drops the packet silently.
            if (dial) {
                if (location != null) {
                    Uri uri = Uri.parse(location);
                    InetAddress address = InetAddress.getByName(uri.getHost());
                    int port = uri.getPort();
                    handler.sendMessage(handler.obtainMessage(100, new BroadcastAdvertisement(location, address)));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void run() {
        // One buffer is reused for every packet; handlePacket copies the bytes into a String
        // before the next receive overwrites them.
        byte[] buffer = new byte[4096];
        worker.start();
        while (receiving) {
            try {
                // Create an empty packet and receive into it
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                // A timeout surfaces as InterruptedIOException and keeps the loop going; other
                // IOExceptions, including the one thrown when another thread closes the socket,
                // end it.
                socket.receive(packet);
                handlePacket(packet);
            } catch (InterruptedIOException e) {
            } catch (IOException e) {
                break;
            } catch (IllegalArgumentException e) {
                break;
            }
        }
        // The sender is stopped once the receive loop ends, before the socket is closed.
        running = false;
        worker.interrupt();
        socket.close();
    }

}
