package id.brisaza.exoplayer;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String ID_CHROMECAST = "YOUR_CAST_APP_ID";
    public static final String LIBRARY_PACKAGE_NAME = "id.brisaza.exoplayer";
    public static final boolean DEBUG = false;
    public static final String CONVIVA_KEY = "YOUR_CONVIVA_CUSTOMER_KEY";
    public static final String CONVIVA_GATEWAY = "http://cws.conviva.com/";
}
