/*
 * Stand-in for the Conviva SDK's constants (com.conviva.sdk, not served by any registry), part
 * of the local Conviva stand-in.
 */
package com.conviva.sdk;

public final class ConvivaSdkConstants {
    private ConvivaSdkConstants() {
    }

    public enum PlayerState { STOPPED, PLAYING, BUFFERING, PAUSED, UNKNOWN }

    public enum ErrorSeverity { FATAL, WARNING }

    public enum AdPosition { PREROLL, MIDROLL, POSTROLL }

    public enum AdPlayer { CONTENT, SEPARATE }

    public enum AdType { CLIENT_SIDE, SERVER_SIDE }
}
