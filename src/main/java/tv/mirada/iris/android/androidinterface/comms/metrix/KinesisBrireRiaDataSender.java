/*
 * Queues objects as newline-terminated UTF-8 byte arrays and ships them to Kinesis in batches of
 * at most MAX_SIZE bytes. send adds to the shared pending list, and sendPending drains it into
 * batches and passes each batch to KinesisClient.sendRecord. Both methods lock on pending. A
 * single-thread scheduled executor runs this object one interval after construction, and each run
 * schedules the next, so sending repeats until the executor is shut down. flush queues an extra
 * run on the same thread, which restarts the timer.
 */
package tv.mirada.iris.android.androidinterface.comms.metrix;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.mirada.iris.android.androidinterface.comms.metrix.kinesis.KinesisClient;
import tv.mirada.iris.android.androidinterface.comms.metrix.brireria.BrireRiaDataSender;

public class KinesisBrireRiaDataSender implements BrireRiaDataSender, Runnable {

    public final KinesisClient client;
    /**
     * Oldest entry sits at the head. send caps the list at maxRecords, and the list is also the
     * lock shared by send and sendPending.
     */
    public final LinkedList<byte[]> pending;
    public final long interval;
    public final TimeUnit timeUnit;
    public final ScheduledExecutorService executor;
    public final int maxRecords;
    /**
     * Handle to the next timed run. It is replaced only inside run, which always executes on the
     * executor's single thread.
     */
    public ScheduledFuture scheduledRun;

    private static final String NEW_LINE = "\n";
    private static final int SPLIT_SIZE = 400;
    /**
     * Equals the size limit that KinesisClient.sendRecord enforces. send rejects any larger
     * message, so every queued message fits into an empty batch buffer.
     */
    public static final int MAX_SIZE = 1000000;

    public KinesisBrireRiaDataSender(KinesisClient client, long interval, TimeUnit timeUnit) {
        this.client = client;
        this.pending = new LinkedList<>();
        this.interval = interval;
        this.timeUnit = timeUnit;
        // With 200 entries queued, the 201st send drops the oldest entry.
        this.maxRecords = 200;

        // One thread means timed runs and flush runs never overlap, so scheduledRun and the
        // draining are never touched by two runs at once.
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.scheduledRun = executor.schedule(this, interval, timeUnit);
    }

    @Override
    public final void finalize() throws Throwable {
        executor.shutdown();
        super.finalize();
    }

    @Override
    public final void flush() {
        // The extra run cancels the outstanding timed run and schedules a new one, so the next
        // timed send comes one full interval after the flush.
        executor.execute(this);
    }

    @Override
    public final void run() {
        // Catching Throwable keeps the rescheduling below reachable, so one failing pass does not
        // end the periodic sending.
        try {
            sendPending();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (scheduledRun != null) {
            // On a timed run this future is the one now executing, and cancel(false) does not
            // interrupt it. On a flush run it removes the waiting timed run, so only one timed run
            // stays outstanding.
            scheduledRun.cancel(false);
        }

        scheduledRun = executor.schedule(this, interval, timeUnit);
    }

    public final void sendPending() {
        List<ByteBuffer> batches = new ArrayList<>();
        // Each batch gets a fresh 1,000,000-byte heap buffer, even when only a few bytes are
        // queued.
        ByteBuffer buffer = ByteBuffer.allocate(MAX_SIZE);

        synchronized (pending) {
            // Iterates over a snapshot while removing the head with pollFirst. Under the lock the
            // head is always the element just copied into the buffer.
            for (byte[] bytes : new ArrayList<>(pending)) {
                // Example: with 999,000 bytes used, 1,000 remain, so a 1,500-byte message closes
                // this batch and starts a new buffer. Since no message exceeds MAX_SIZE, the new
                // buffer always has room for it.
                if(buffer.remaining() < bytes.length) {
                    // Batch full, create new batch
                    batches.add(buffer);
                    buffer = ByteBuffer.allocate(MAX_SIZE);
                }
                // Add message to batch
                buffer.put(bytes);
                pending.pollFirst();
            }
            // An empty queue leaves position at 0, so no batch is added and no request is made.
            if(buffer.position() > 0) {
                // add last batch that was not full
                batches.add(buffer);
            }
        }

        // Network calls run outside the lock, so callers of send are not blocked while records
        // upload.
        for(ByteBuffer batch : batches) {
            // flip limits the readable range to the bytes written. Example: 2,300 bytes put gives
            // a 2,300-byte batchBytes array, not 1,000,000.
            batch.flip();
            byte[] batchBytes = new byte[batch.remaining()];
            batch.get(batchBytes);
            try {
                // Exceptions other than InvalidParameterException leave sendPending and are caught
                // in run. Later batches of that pass are then not sent, although their entries
                // were already removed from pending.
                client.sendRecord(batchBytes);
                try {
                    // Walks the sent batch in chunks of SPLIT_SIZE characters; the chunks are not used
                    String json = new String(batchBytes, StandardCharsets.UTF_8);
                    int jsonLength = json.length();
                    for (int i = 0; i < jsonLength; i += SPLIT_SIZE) {
                        int end = i + SPLIT_SIZE;
                        if (end > jsonLength) {
                            end = jsonLength;
                        }
                        json.substring(i, end);
                    }
                } catch (Throwable t) {
                    // ignored
                }
            }catch(InvalidParameterException e){
                // batch exceeds the record size limit, it is dropped
            }
            batch.clear();
        }
    }


    @Override
    public final void send(Object data) {
        // A null is ignored rather than queued as text.
        if (data == null) return;

        synchronized (pending) {
            // The appended newline makes each batch a newline-delimited sequence of messages.
            // Example: "abc" becomes 4 bytes.
            byte[] bytes = (data.toString() + NEW_LINE).getBytes(StandardCharsets.UTF_8);

            // A message over MAX_SIZE is discarded without notice, which keeps every queued entry
            // small enough for one batch.
            if (bytes.length > MAX_SIZE) {
                return;
            }

            LinkedList pending = this.pending;
            pending.addLast(bytes);

            // The oldest entries are dropped until at most maxRecords remain.
            while (pending.size() > maxRecords) {
                pending.pollFirst();
            }
        }
    }
}
