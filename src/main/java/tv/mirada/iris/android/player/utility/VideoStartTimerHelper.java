/*
 * Keeps named stopwatches in one shared map behind a lazily created singleton. Starting the key
 * totalTime first clears every watch, and nested watches are created only while a totalTime entry
 * exists. Each map access goes through methods synchronized on the instance.
 */
package tv.mirada.iris.android.player.utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.time.StopWatch;

public class VideoStartTimerHelper {

    public static VideoStartTimerHelper instance;

    /**
     * Keyed by name; each key holds at most one Watch, and restarting a stopped key replaces it
     * with a new one.
     */
    public final HashMap<String, Watch> watches = new HashMap<>();

    public VideoStartTimerHelper() {
        new HashMap<>();
    }

    public static synchronized VideoStartTimerHelper getInstance() {
        if (instance == null) instance = new VideoStartTimerHelper();
        return instance;
    }

    /**
     * Returns a new map with the elapsed milliseconds of non-nested watches only: after starting
     * totalTime and then a nested decode watch, only totalTime appears.
     */
    public final synchronized HashMap<String, Long> getElapsedTimes() {
        HashMap<String, Long> times = new HashMap<>();

        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(watches.keySet());

        for (int i = 0; i < keys.size(); i++) {
            if (!watches.get(keys.get(i)).nested) {
                long time = watches.get(keys.get(i)).timer.getTime();
                times.put(keys.get(i), time);
            }
        }
        return times;
    }

    public final synchronized String describeTimes() {
        String elapsedTimes = "";
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(watches.keySet());

        for (int i = 0; i < keys.size(); i++) {
            StopWatch timer = watches.get(keys.get(i)).timer;
            long time = timer != null ? timer.getTime() : 0;
            elapsedTimes += " key: " + keys.get(i) + " , time: " + time + "\n";
        }
        return elapsedTimes;
    }

    /**
     * StopWatch counts a suspended watch as started, so this is true for running and suspended
     * watches and false for stopped or unknown keys.
     */
    public final synchronized boolean isStarted(String key) {
        return watches.containsKey(key) ? watches.get(key).timer.isStarted() : false;
    }

    /**
     * A running watch is left alone, a suspended one resumes and keeps its earlier time, and a
     * stopped or absent key starts again from zero.
     */
    public final synchronized void startOrResume(String key, boolean nested) {
        if (isStarted(key)) {
            if (watches.get(key).timer.isSuspended())
                watches.get(key).timer.resume();
        } else start(key, nested);
    }

    public final void start(String key, boolean nested) {
        synchronized (this) {
            // a nested watch is only started while the total time is being measured
            if (!nested || watches.containsKey("totalTime")) {
                System.currentTimeMillis();

                // Starting totalTime removes every watch, including nested ones from the previous
                // measurement, before its own watch is added.
                if (key.equals("totalTime")) {
                    synchronized (this) {
                        watches.clear();
                    }
                }
                StopWatch timer = new StopWatch();
                Watch watch = new Watch(timer, nested);
                watches.put(key, watch);
                timer.start();
            }
        }
    }

    public final synchronized void stop(String key) {
        System.currentTimeMillis();
        if (isStarted(key))
            watches.get(key).timer.stop();
    }

    public final synchronized void suspend(String key) {
        if (isStarted(key) && !watches.get(key).timer.isSuspended())
            watches.get(key).timer.suspend();
    }

    public class Watch {
        public final StopWatch timer;
        public final boolean nested;

        public Watch(StopWatch timer, boolean nested) {
            this.timer = timer;
            this.nested = nested;
        }
    }
}
