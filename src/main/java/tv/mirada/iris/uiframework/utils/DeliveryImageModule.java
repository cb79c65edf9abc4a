/*
 * Declares DeliveryImageModule with one empty nested class, ImageLocatorProvider.
 */
package tv.mirada.iris.uiframework.utils;

public class DeliveryImageModule {

    public static class ImageLocatorProvider {
    }
}
