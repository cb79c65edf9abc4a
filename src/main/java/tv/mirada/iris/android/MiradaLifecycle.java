package tv.mirada.iris.android;

import androidx.annotation.AnyThread;

/**
 * Basic Interface used to allow the Application Logic to query the application Lifecycle State.
 */
@AnyThread
public interface MiradaLifecycle {

    /**
     * Returns whether the Application Lifecycle State is active or not.
     *
     * @return True if the Application Lifecycle State is active, false otherwise.
     */
    boolean isResumed();
}
