/*
 * Removes posters from the given list in place by comparing each one's lastTime in seconds with
 * its duration in minutes converted to seconds.
 */
package com.talletia.iptvclient.android.idmnc.helpers.content;

import id.cyvobex.network.models.legacy.Poster;

import java.util.ArrayList;
import java.util.List;

public class ContinuousContentUtils {
    public static List<Poster> removeCompletedCWItem(List<Poster> contentList) {
        final List<Poster> toRemove = new ArrayList<>();

        for (Poster item : contentList) {
            boolean poolItem = false;
            // Items with an empty duration or lastTime are never removed; non-numeric values make
            // Long.parseLong throw NumberFormatException.
            if (!item.getDurationMinute().equals("") && !item.getLastTime().equals("")) {
                long totalSeconds = Long.parseLong(item.getLastTime());
                long durationSeconds = Long.parseLong(item.getDurationMinute()) * 60;
                // Only items watched to the end or not started at all are removed
                poolItem = true;
                // Example: duration "45" gives 2700 seconds, so lastTime "1200" keeps the item,
                // while "2700" or "0" removes it.
                if (totalSeconds < durationSeconds && totalSeconds != 0) {
                    poolItem = false;
                }
            }

            if (poolItem) {
                toRemove.add(item);
            }
        }

        // Removal happens after the loop, which avoids ConcurrentModificationException during
        // iteration; the same list, now mutated, is returned.
        contentList.removeAll(toRemove);
        return contentList;
    }
}
