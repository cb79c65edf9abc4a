/*
 * Names four device classes; AppConfig starts at MOBILE and treats STB apart.
 */
package tv.mirada.iris.uiframework.core;

public enum DeviceClass {
    MOBILE,
    TABLET,
    SMARTTV,
    STB
}
