package tv.mirada.iris.android.androidinterface.comms.mosaics;

/**
 * POJO class for defining a mosaic
 */
public class Mosaic {

}
