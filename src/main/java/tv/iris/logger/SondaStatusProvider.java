package tv.iris.logger;

/**
 * The state of the current sonda session, as the logger needs it when it publishes.
 */
public interface SondaStatusProvider
{
    String getHardwareId();

    boolean isRunning();

    void stop();

    long getEndTime();

    SondaType getType();

    /** Records the time of the last publish. */
    void updateCache(long endTime);
}
