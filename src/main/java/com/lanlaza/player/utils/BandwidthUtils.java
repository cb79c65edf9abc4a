/*
 * Turns a raw byte count into a rounded string labelled with a binary (1024-based) size unit.
 */
package com.lanlaza.player.utils;

public class BandwidthUtils {

    // 바이트 값을 단위가 붙은 문자열로 변환해주는 메서드
    public static String format(double bytes, int digits) {
        String[] dictionary = { "bytes", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB" };
        int index = 0;
        // Each pass divides by 1024 and moves up one unit, so 1536 bytes with digits 1 gives "1.5
        // KB".
        for (index = 0; index < dictionary.length; index++) {
            if (bytes < 1024) {
                break;
            }
            bytes = bytes / 1024;
        }
        return String.format("%." + digits + "f", bytes) + " " + dictionary[index];
    }
}
