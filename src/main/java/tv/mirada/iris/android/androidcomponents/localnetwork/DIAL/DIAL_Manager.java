/*
 * Discovers DIAL devices on the local network and keeps them in a map keyed by uuid.
 * startDiscovery runs a BroadcastDiscoveryClient on its own thread, and that client reports
 * advertisements to a BroadcastHandler. For each advertisement that has a location, a worker
 * thread fetches the device description and builds a LocalNetworkDevice from it. It then fetches
 * the remote control URL, and on a 200 answer the application info is parsed and the device is
 * stored on the main thread.
 */
package tv.mirada.iris.android.androidcomponents.localnetwork.DIAL;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import tv.mirada.iris.android.androidcomponents.localnetwork.LocalNetworkDevice;

public class DIAL_Manager {
	
	/**
	 * Read on each handler message; messages that arrive while this is false are dropped.
	 */
	public boolean active;
	public BroadcastDiscoveryClient discoveryClient;
	public final Handler mainHandler;
	public int port  =  6000;
	/**
	 * Raw map from device uuid to LocalNetworkDevice.
	 */
	public final HashMap devices;
	
	public DIAL_Manager(int port) {
		super();
		this.mainHandler = new Handler(Looper.getMainLooper());
		this.active = false;
		this.devices = new HashMap();

		this.port = port;
	}

	/**
	 * Performs a blocking GET with a fresh client and connection manager and returns the response,
	 * or null if executing the request throws. The 20000 ms limit applies both to connecting and
	 * to each socket read.
	 */
	private HttpResponse httpGet (String url) {
		// Set up HTTP parameters
		HttpParams params = new BasicHttpParams();
		int connectTimeout = 20000;
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, connectTimeout);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");

		// Set up HTTP client
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
			.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory
			.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(params,
			registry);

		HttpClient client = new DefaultHttpClient(manager, params);

		HttpGet get = new HttpGet(url);
		HttpResponse response = null;
		try {
			response = client.execute(get);
			if (response.getEntity() != null) {
				// The body is copied into memory because the manager is shut down in finally,
				// after which the live stream can no longer be read. Later parsing uses this
				// buffered copy, even on the main thread.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
		} catch (Throwable e) {
		} finally {
			manager.shutdown();
		}
		return response;
	}

	/**
	 * The base URL comes from the Application-URL header and the name from the advertiser's IP
	 * address. The uuid comes from the XML and depends on its version. Parse errors are swallowed,
	 * leaving any unread fields null.
	 */
	@SuppressWarnings("null")
	private LocalNetworkDevice parseDevice (BroadcastAdvertisement ad, HttpResponse device) {
		Header baseURLHeader = device.getLastHeader("Application-URL");
		String baseUrl = baseURLHeader != null ? baseURLHeader.getValue() : null;

		String major = null;
		String minor = null;
		String name = null;
		String serviceUUID = null;
		String UDN = null;
		String manufacturer = null;
		String modelName = null;
		InputStream is = null;
		try {
			is = device.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(reader);
			int eventType = xpp.getEventType();
			String docnode = null;
			// docnode holds the innermost open tag and is cleared at any end tag, so only text
			// directly inside a leaf element such as UDN is captured.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				 if(eventType == XmlPullParser.START_TAG) {
					 docnode = xpp.getName();
				} else if(eventType == XmlPullParser.END_TAG) {
					docnode = null;
				} else if(eventType == XmlPullParser.TEXT) {
					if (docnode != null) {
						if ("major".equals(docnode)) {
							major = xpp.getText();
						}else if ("minor".equals(docnode)) {
							minor = xpp.getText();
						} else if ("serialNumber".equals(docnode)) {
							serviceUUID = xpp.getText();
						} else if ("friendlyName".equals(docnode)) {
							name = xpp.getText();
						} else if ("UDN".equals(docnode)) {
							UDN = xpp.getText();
						} else if ("manufacturer".equals(docnode)) {
							manufacturer = xpp.getText();
						} else if ("modelName".equals(docnode)) {
							modelName = xpp.getText();
						} 
					}
				}
				eventType = xpp.next();
			}
			
			

			is.close();
		} catch (Exception ex) {
		} finally {
			closeQuietly(is);
		}

		float appUrlVersion;
		try {
			// With major 1 and minor 1 this parses to 1.1. If either is missing, the string
			// becomes "null.null", parsing fails and the version falls back to 0, which selects
			// the UDN below.
			appUrlVersion = Float.parseFloat( major+"."+ minor );
		} catch (NumberFormatException ex) {
			appUrlVersion = 0;
		}
		LocalNetworkDevice localNetworkDevice = new LocalNetworkDevice();
		
		// From version 1.1 on the uuid is built from the serial number, before that the UDN is used
		localNetworkDevice.setUuid              ( appUrlVersion >= 1.1 ? "uuid:" + serviceUUID : UDN);
		localNetworkDevice.setName              ( ad.getAddress().getHostAddress());
		localNetworkDevice.setBaseUrl           ( baseUrl);

		return localNetworkDevice;
	}
	private Handler getMainHandler() {
		return mainHandler;
	}

	/**
	 * Ignores null and any IOException, so it can run in finally whether or not the stream was
	 * opened.
	 */
	private static void closeQuietly(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
	
	//Start the discovery of devices using the DIAL protocol (using BroadcastDiscoveryClient)
	public final void startDiscovery() {
		// Set first; a RuntimeException from the steps below is dropped without resetting it.
		this.active = true;
		try {
			// The handler binds to the calling thread's Looper, so startDiscovery must run on a
			// thread that has one. Otherwise constructing the handler throws and discovery does
			// not start.
			BroadcastHandler aBroadcastHandler = new BroadcastHandler();

			//init the discovery client in the specified port
			this.discoveryClient = new BroadcastDiscoveryClient(aBroadcastHandler, port);

			Thread client = new Thread(this.discoveryClient);
			client.start();
		} catch (RuntimeException e) {
		}
	}
	/**
	 * Handles only message code 100, whose obj is a BroadcastAdvertisement from the discovery
	 * client.
	 */
	public final class BroadcastHandler extends Handler {
		@Override
		public void handleMessage (Message msg) {
			if (!active) {
				return;
			}
			switch (msg.what) {
				// advertisement received by the discovery client
				case 100: {
					final BroadcastAdvertisement ad = (BroadcastAdvertisement)msg.obj;
					if (ad.location != null) {
						// Both HTTP requests block, so each advertisement gets its own thread
						// instead of running on the handler's thread.
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {

								// Get device
								HttpResponse response = httpGet(ad.getLocation());
								if (response != null) {
									final LocalNetworkDevice device = parseDevice(ad, response);

									// Get remote control info
									final HttpResponse controlResponse = httpGet(device.getRemoteControlUrl());
									if (controlResponse != null) {
										// Only a 200 answer leads to a stored device; a failed
										// description or control request leaves devices unchanged.
										if (controlResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {																					
										getMainHandler().post(new Runnable() {
											@Override
											public void run() {
												parseDialInfo(controlResponse, device);
												// Both branches store the device, so a rediscovered
												// uuid replaces the earlier entry.
												if(!devices.containsKey(device.uuid)){
													devices.put(device.uuid, device);
												} else{
													devices.put(device.uuid, device);
												}
											}
										});
										}
									}
								}
							}
						});
						t.start();
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Sets the device location to the text of the last url element. The location becomes null if
	 * there is no such element or if parsing fails.
	 */
	private void parseDialInfo (HttpResponse dialInfo, LocalNetworkDevice dev) {
		String url = null;
		InputStream is = null;
		try {
			is = dialInfo.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(reader);
			int eventType = xpp.getEventType();
			String docnode = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if(eventType == XmlPullParser.START_TAG) {
					docnode = xpp.getName();
				} else if(eventType == XmlPullParser.END_TAG) {
					docnode = null;
				} else if(eventType == XmlPullParser.TEXT) {
					 if (docnode != null) {
						 if ("name".equals(docnode)) {
							 String name = xpp.getText();
						 }else if ("state".equals(docnode)) {
							 String state = xpp.getText();
						 } else if ("url".equals(docnode)) {
							 url = xpp.getText();
						 }
					 } 
				}
				eventType = xpp.next();
			}
			is.close();
		} catch (Exception ex) {
		} finally {
			closeQuietly(is);
		}

		dev.setLocation(url);
		return;

	}
}
