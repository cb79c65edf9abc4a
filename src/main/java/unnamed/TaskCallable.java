/*
 * Callable whose work is chosen by kind, with first and second as its two inputs. Kind 0 runs a
 * wrapped callable, stores its result in a holder and counts down the latch kept in that holder.
 * Kind 1 queues an intent, starts the app's Firebase messaging service and returns a status code.
 * Kinds 2 to 4 pass second and a BufferedWriter to first's k method and return the bytes written.
 * Any other kind returns a shared d0 instance, creating it on first use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import io.sentry.android.core.SentryAndroidOptions;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call and fixes which types first and second must have. A mismatch
     * throws ClassCastException at the cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskCallable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws Exception {
        byte[] result;
        switch (kind) {
            case 0:
                MultiTypeHolder holder = (MultiTypeHolder) first;
                Callable callable = (Callable) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(callable, "$callable");
                try {
                    // The result goes into the holder's primary field and call returns null, so
                    // callers read the outcome from the holder.
                    holder.primary = callable.call();
                    return null;
                } finally {
                    // Because this sits in finally, the latch is counted down even when the
                    // callable throws, and a waiting thread is released either way. A null latch
                    // is skipped.
                    CountDownLatch countDownLatch = (CountDownLatch) holder.secondary;
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                }
            case 1:
                Context context = (Context) first;
                Intent intent = (Intent) second;
                Object lock = MessagingProcessor.lock;
                MessagingServiceLauncher launcher = MessagingServiceLauncher.getInstance();
                ((Queue) launcher.pendingIntents).offer(intent);
                // The queued intent is not sent itself. A separate messaging-event intent, limited
                // to this package, starts the service.
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(context.getPackageName());
                String className = null;
                // The resolved class name is cached on the launcher under its lock. If resolution
                // fails, nothing is cached and the next call tries again.
                synchronized (launcher) {
                    Object cached = launcher.serviceClassName;
                    if ((String) cached != null) {
                        className = (String) cached;
                    } else {
                        ResolveInfo info = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (info != null) {
                            ServiceInfo serviceInfo = info.serviceInfo;
                            // Only a service declared in this app's own package is accepted.
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    // A name starting with a dot is prefixed with the package
                                    // name. Example: package "a.b" and ".Svc" become "a.b.Svc".
                                    if (name.startsWith(".")) {
                                        launcher.serviceClassName = context.getPackageName() + serviceInfo.name;
                                    } else {
                                        launcher.serviceClassName = serviceInfo.name;
                                    }
                                    className = (String) launcher.serviceClassName;
                                }
                            }
                        }
                    }
                }
                // Without a resolved class name, the intent stays implicit but limited to this
                // package.
                if (className != null) {
                    serviceIntent.setClassName(context.getPackageName(), className);
                }
                // 401: not permitted, 402: service start not allowed now, 404: no service found, -1: started
                int status = 401;
                try {
                    // Uses WakefulServiceHelper.start when canUseWakeLock is true, and a plain
                    // startService otherwise. A null return from either maps to 404. A
                    // SecurityException leaves the status at 401.
                    status = (launcher.canUseWakeLock(context) ? WakefulServiceHelper.start(context, serviceIntent)
                            : context.startService(serviceIntent)) == null ? 404 : -1;
                } catch (SecurityException e) {
                } catch (IllegalStateException e) {
                    e.toString();
                    status = 402;
                }
                return status;
            case 2:
                io.sentry.o0 serializer = (io.sentry.o0) first;
                io.sentry.t3 envelope = (io.sentry.t3) second;
                Charset charset = io.sentry.t2.d;
                // Both streams are closed on exit. If k throws, the exception propagates out of
                // call.
                try (ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(ostream, io.sentry.t2.d))) {
                    serializer.k(envelope, bufferedWriter);
                    result = ostream.toByteArray();
                }
                return result;
            case 3:
                // Same steps as kind 2, with a k2 value as the second input.
                io.sentry.o0 serializer2 = (io.sentry.o0) first;
                io.sentry.k2 transaction = (io.sentry.k2) second;
                Charset charset2 = io.sentry.t2.d;
                try (ByteArrayOutputStream ostream2 = new ByteArrayOutputStream();
                        BufferedWriter bufferedWriter2 = new BufferedWriter(new OutputStreamWriter(ostream2, io.sentry.t2.d))) {
                    serializer2.k(transaction, bufferedWriter2);
                    result = ostream2.toByteArray();
                }
                return result;
            case 4:
                // Same steps as kind 2, with a clientreport a value as the second input.
                io.sentry.o0 serializer3 = (io.sentry.o0) first;
                io.sentry.clientreport.a report = (io.sentry.clientreport.a) second;
                Charset charset3 = io.sentry.t2.d;
                try (ByteArrayOutputStream ostream3 = new ByteArrayOutputStream();
                        BufferedWriter bufferedWriter3 = new BufferedWriter(new OutputStreamWriter(ostream3, io.sentry.t2.d))) {
                    serializer3.k(report, bufferedWriter3);
                    result = ostream3.toByteArray();
                }
                return result;
            default:
                Context context2 = (Context) first;
                SentryAndroidOptions options = (SentryAndroidOptions) second;
                // The null check is repeated inside the class lock so that two threads passing the
                // outer check do not both create an instance.
                if (io.sentry.android.core.d0.h == null) {
                    synchronized (io.sentry.android.core.d0.class) {
                        if (io.sentry.android.core.d0.h == null) {
                            // Built from the application context, not the context that was passed
                            // in.
                            io.sentry.android.core.d0.h = new io.sentry.android.core.d0(context2.getApplicationContext(), options);
                        }
                    }
                }
                return io.sentry.android.core.d0.h;
        }
    }
}
