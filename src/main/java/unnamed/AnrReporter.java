/*
 * Gathers report files from the ANR directory, keeps the valid ones, sorts them and uploads at
 * most five as the anr_reports JSON array. It returns at once when DimensionUtils reports disabled
 * or when the crash shield marks this class as crashing. Any Throwable is handed to that shield
 * instead of propagating.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public abstract class AnrReporter {
    public static final AtomicBoolean sendingFlag = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter.class)) {
            return;
        }
        try {
            if (DimensionUtils.isDisabled()) {
                return;
            }

            File dir = LazyUtils.anrDirectory();
            File[] files;
            // A missing directory and a null from listFiles (not a directory, or an I/O error)
            // both become an empty array, so the upload still runs with an empty report list.
            if (dir == null) {
                files = new File[0];
            } else {
                files = dir.listFiles(new AnrFileFilter(3));
                if (files == null) {
                    files = new File[0];
                }
            }

            ArrayList list = new ArrayList(files.length);
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                Intrinsics.checkNotNullParameter(file, "file");
                AnrReportFile anrFile = new AnrReportFile(file);
                list.add(anrFile);
            }
            ArrayList filtered = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                if (((AnrReportFile) element).isValid()) {
                    filtered.add(element);
                }
            }
            List sorted = CollectionUtils.sortedWith(new AnrReportComparator(3), filtered);
            JSONArray jsonArray = new JSONArray();
            // Indexes run from 0 to min(size, 5), exclusive: 8 valid files send indexes 0 to 4, 2
            // files send 0 and 1, and none sends an empty array.
            IntCursor i = RangeUtils.until(0, Math.min(sorted.size(), 5)).iterator();
            while (i.hasNext) {
                jsonArray.put(sorted.get(i.nextInt()));
            }
            // The callback receives the whole sorted list, not only the files that were sent.
            LazyUtils.putJsonArray("anr_reports", jsonArray, new ReportCallback(sorted, 0));
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, AnrReporter.class);
        }
    }
}
